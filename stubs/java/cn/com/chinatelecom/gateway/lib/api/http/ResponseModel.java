// Stand-in for the China Telecom gateway SDK's ResponseModel: one HTTP answer.
package cn.com.chinatelecom.gateway.lib.api.http;

public class ResponseModel {
    public final int code;
    public final String body;

    public ResponseModel(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
