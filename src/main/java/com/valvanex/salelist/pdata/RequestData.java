/*
 * Base for the request classes. A subclass constructor fills header with session fields from
 * SaleManager, then calls bodyAdd to fill body, and a caller serializes the request with one of
 * the get...Str methods. pdata is the outer envelope and keeps whatever the last serializer put in
 * it, so these calls affect each other: after getEncodePStr, a later getHeaderStr also returns the
 * encrypted body. Every add method catches JSONException, prints it and skips the key.
 */
package com.valvanex.salelist.pdata;

import android.content.Context;
import android.os.Build;

import com.valvanex.salelist.SaleManager;
import com.valvanex.baselib.util.rsa.RSACipherStrategy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestData {
    public JSONObject pdata = new JSONObject();
    public JSONObject header = new JSONObject();
    public JSONObject body = new JSONObject();

    /**
     * Every bodyAdd overload goes through JSONObject.put, which replaces an earlier value under
     * the same key, so the last call for a key wins.
     */
    public void bodyAdd(String key, String value) {
        try {
            this.body.put(key, value);
            return;
        } catch (JSONException e1) {
            e1.printStackTrace();
            return;
        }
    }

    public void bodyAdd(String key, JSONObject value) {
        try {
            this.body.put(key, value);
            return;
        } catch (JSONException e1) {
            e1.printStackTrace();
            return;
        }
    }

    public void bodyAdd(String key, JSONArray value) {
        try {
            this.body.put(key, value);
            return;
        } catch (JSONException e1) {
            e1.printStackTrace();
            return;
        }
    }

    public void bodyAdd(String key, int value) {
        try {
            this.body.put(key, value);
            return;
        } catch (JSONException e1) {
            e1.printStackTrace();
            return;
        }
    }

    /**
     * JSONObject rejects NaN and infinite doubles with JSONException, so such a value is printed
     * and its key is left out.
     */
    public void bodyAdd(String key, double value) {
        try {
            this.body.put(key, value);
            return;
        } catch (JSONException e1) {
            e1.printStackTrace();
            return;
        }
    }

    public void bodyAdd(String key, boolean value) {
        try {
            this.body.put(key, value);
            return;
        } catch (JSONException e1) {
            e1.printStackTrace();
            return;
        }
    }

    /**
     * Encrypts the text with RSACipherStrategy after loading the embedded public key, creating a
     * new cipher object on each call.
     */
    private String encrypt(String plainText) {
        RSACipherStrategy rsaCipher = new RSACipherStrategy();
        rsaCipher.initPublicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvBnZVlOxlLScgUOKO0yK\necwz1TI1EOkyGxPmCRNC2h9zpVahNHLHCQh2F9JSu/tkvczEG1jZTRvJczKuJzr+\nmi2uQYIbO9ZJ0xlKYqtFF9iOFlzNa6nGGpLCfcJamEYQXpPPBLB9zteM/ShMzPEI\nL8BP06dUqLVR9DLIHC7k32AMPB6dEK5TwFOOKt1JD2wPJdcLSxq/+rFLk/PlmDXc\nmV2UOd/IeR8rKK6DNwiMyWAW2wdV5rg0qKTGfVyKoEUrC3/98Iqx0jQrludOhMfs\nMwdxgMAuwyzSM+yOQRCxN1Sf1WgjvlOa1YeCiKsxILdx0x5w/xkYw5eLVjlTZ7ee\nUwIDAQAB");
        return rsaCipher.encrypt(plainText);
    }

    private void headerAdd(String key, int value) {
        try {
            this.header.put(key, value);
            return;
        } catch (JSONException e1) {
            e1.printStackTrace();
            return;
        }
    }

    private void headerAdd(String key, String value) {
        try {
            this.header.put(key, value);
            return;
        } catch (JSONException e1) {
            e1.printStackTrace();
            return;
        }
    }

    public JSONObject getBody() {
        return body;
    }

    public String getBodyJson() throws Exception {
        return body.toString();
    }

    /**
     * Puts body into pdata and returns the whole envelope, so a header placed there by an earlier
     * call stays in the output.
     */
    public String getBodyStr() throws Exception {
        pdata.put("body", body);
        return pdata.toString();
    }

    /**
     * Serializes body to text, encrypts it, and stores the result as a string under body next to
     * the plain header. The body field itself is not changed, so the method can be called again.
     */
    public String getEncodePStr() throws Exception {
        String mBody = encrypt(getBodyJson());
        pdata.put("header", header);
        pdata.put("body", mBody);
        return pdata.toString();
    }

    public JSONObject getHeader() {
        return this.header;
    }

    public String getHeaderJson() throws Exception {
        return this.header.toString();
    }

    public String getHeaderStr() throws Exception {
        this.pdata.put("header", this.header);
        return this.pdata.toString();
    }

    /**
     * Sends header and body as nested JSON objects without encryption.
     */
    public String getPStr() throws Exception {
        this.pdata.put("header", this.header);
        this.pdata.put("body", this.body);
        return this.pdata.toString();
    }

    public JSONObject getPdata() {
        return this.pdata;
    }

    public void setBody(JSONObject body) {
        this.body = body;
    }

    public void setHeader(JSONObject header) {
        this.header = header;
    }

    public void setPdata(JSONObject pdata) {
        this.pdata = pdata;
    }

    /**
     * Leaves header empty; its fields are then only what callers supply through setHeader or
     * getHeader.
     */
    public RequestData() {
    }

    /**
     * The header holds the identity fields from SaleManager plus fixed values: an empty
     * devicetoken, the platform name, the Android release string and the version.
     */
    public RequestData(Context context) {
        headerAdd("userId", SaleManager.getSaleManager().getUserId());
        headerAdd("userMobile", SaleManager.getSaleManager().getUserMobile());
        headerAdd("session", SaleManager.getSaleManager().getSession());
        headerAdd("devicetoken", "");
        headerAdd("token", SaleManager.getSaleManager().getToken());
        headerAdd("platform", "ANDROID");
        headerAdd("platformVersion", Build.VERSION.RELEASE);
        headerAdd("version", "1.0");
    }
}
