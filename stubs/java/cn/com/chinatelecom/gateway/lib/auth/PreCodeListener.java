// Stand-in for the China Telecom gateway SDK's PreCodeListener: the outcome of a pre-login.
package cn.com.chinatelecom.gateway.lib.auth;

public interface PreCodeListener {
    void onSuccess(int code, String accessCode, String msg, String operatorType);

    void onFail(int code, String msg);
}
