/*
 * Builds a request as two JSON objects, header and body, and serialises them under the keys
 * "header" and "body" of a third object, pdata. The Context constructor fills the header from the
 * User singleton and the OS release. Callers then add body entries with bodyAdd. getPStr and
 * getRequestBody send the body RSA-encrypted as a string, while getStr, getBodyStr and
 * getHeaderStr write the plain objects. Every getter that writes into pdata leaves its entries
 * there, so a later call also sees what earlier calls stored.
 */
package com.valvanex.baseres.data;

import android.content.Context;
import android.os.Build;

import com.valvanex.baselib.util.rsa.RSACipherStrategy;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestData {

    public JSONObject pdata;
    public JSONObject header;

    public JSONObject body;

    /**
     * Creates a fresh RSACipherStrategy and loads the embedded public key on every call, then
     * returns whatever rsa.encrypt gives for the source text.
     */
    private String encrypt(String source) {
        RSACipherStrategy rsa = new RSACipherStrategy();
        String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvBnZVlOxlLScgUOKO0yK\n" +
                "ecwz1TI1EOkyGxPmCRNC2h9zpVahNHLHCQh2F9JSu/tkvczEG1jZTRvJczKuJzr+\n" +
                "mi2uQYIbO9ZJ0xlKYqtFF9iOFlzNa6nGGpLCfcJamEYQXpPPBLB9zteM/ShMzPEI\n" +
                "L8BP06dUqLVR9DLIHC7k32AMPB6dEK5TwFOOKt1JD2wPJdcLSxq/+rFLk/PlmDXc\n" +
                "mV2UOd/IeR8rKK6DNwiMyWAW2wdV5rg0qKTGfVyKoEUrC3/98Iqx0jQrludOhMfs\n" +
                "MwdxgMAuwyzSM+yOQRCxN1Sf1WgjvlOa1YeCiKsxILdx0x5w/xkYw5eLVjlTZ7ee\n" +
                "UwIDAQAB";
        rsa.initPublicKey(publicKey);
        String result = rsa.encrypt(source);
        return result;
    }

    public RequestData() {
        pdata = new JSONObject();
        header = new JSONObject();
        body = new JSONObject();
    }

    /**
     * Header values come from User.getInstance(), which may restore the user from its cache file
     * on first use. A null String is not kept, because org.json's put removes the key for a null
     * value. userId is an int and is always present, for example 0 after User.reset().
     */
    public RequestData(Context ctx) {
        this();
        User self = User.getInstance();
        headerAdd("userId", self.getUserId());
        headerAdd("userMobile", self.getUserAccount());
        headerAdd("session", self.getSession());
        headerAdd("devicetoken", "");
        headerAdd("token", self.getLoginToken());
        headerAdd("platform", "ANDROID");
        headerAdd("platformVersion", Build.VERSION.RELEASE);

    }


    /**
     * A JSONException from put is printed and swallowed, so the failed entry is simply missing
     * from the header.
     */
    private void headerAdd(String key, String value) {
        try {

            header.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void headerAdd(String key, int value) {
        try {

            header.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void bodyAdd(String key, String value) {
        try {

            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void bodyAdd(String key, int value) {
        try {

            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * org.json rejects NaN and infinite doubles with a JSONException. That exception is printed
     * here and the key stays absent.
     */
    public void bodyAdd(String key, double value) {
        try {

            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void bodyAdd(String key, boolean value) {
        try {

            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void bodyAdd(String key, JSONObject value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void bodyAdd(String key, JSONArray value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public JSONObject getBody() {
        return body;
    }

    /**
     * Returns the plain body JSON without touching pdata.
     */
    public String getBodyJson() throws Exception {
        return body.toString();
    }

    /**
     * Stores body into pdata and returns all of pdata, including any header that an earlier call
     * left there.
     */
    public String getBodyStr() throws Exception {
        pdata.put("body", body);
        return pdata.toString();
    }

    public JSONObject getHeader() {
        return header;
    }

    public String getHeaderJson() throws Exception {
        return header.toString();
    }

    public String getHeaderStr() throws Exception {
        pdata.put("header", header);
        return pdata.toString();
    }

    /**
     * Serialises the body, encrypts that text, then stores the header and the ciphertext. After
     * this call, pdata's "body" entry is a string, not an object.
     */
    public String getPStr() throws Exception {
        String reqBody = getBodyJson();
        String ret = encrypt(reqBody);
        pdata.put("header", header);
        pdata.put("body",ret);
        return pdata.toString();
    }

    public JSONObject getPdata() {
        return pdata;
    }

    public RequestBody getRequestBody() throws Exception {
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),
                getPStr());
        // Runs after getPStr has produced the encrypted payload, which the returned RequestBody
        // already holds. These two puts then reset pdata's "body" to the plain object for later
        // readers of pdata.
        pdata.put("header", header);
        pdata.put("body", this.body);
        return body;
    }

    public String getStr() throws Exception {
        pdata.put("header", header);
        pdata.put("body", body);
        return pdata.toString();
    }

    /**
     * Replacing body or header affects only later serialisation; pdata keeps the previous objects
     * until the next getter writes into it.
     */
    public void setBody(JSONObject body) {
        this.body = body;
    }

    public void setHeader(JSONObject header) {
        this.header = header;
    }

    public void setPdata(JSONObject pdata) {
        this.pdata = pdata;
    }
}
