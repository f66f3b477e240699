// Stand-in for the China Telecom account SDK's AuthResultModel: the outcome of a one-tap sign-in
// (result 0 with an access token and its time stamp; otherwise a failure and its message).
package cn.com.chinatelecom.account.lib.model;

public class AuthResultModel {
    public int result;
    public String msg;
    public String accessToken;
    public long timeStamp;
}
