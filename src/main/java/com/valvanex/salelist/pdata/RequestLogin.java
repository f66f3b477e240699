/*
 * Login request whose body carries only the user's mobile number, beside the standard header.
 */
package com.valvanex.salelist.pdata;

import android.content.Context;

public class RequestLogin extends RequestData {
    public RequestLogin(Context context, String mobile) {
        super(context);
        bodyAdd("userMobile", mobile);
    }
}
