/*
 * Returns the current time as text in the caller's SimpleDateFormat pattern; a malformed pattern
 * throws IllegalArgumentException.
 */
package com.valvanex.webviewlibrary;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil
{
    public static String getSysTime(String format)
    {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(System.currentTimeMillis()));
    }
}
