// Stand-in for the China Telecom gateway SDK's ErrorMessages: the text of the SDK's own error codes.
package cn.com.chinatelecom.gateway.lib.util;

public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static String getMessage(int code) {
        switch (code) {
            case -8100:
                return "网络不可用";
            case -8101:
                return "切换移动数据网络失败";
            case -8102:
                return "预取号请求失败";
            default:
                return "未知错误";
        }
    }
}
