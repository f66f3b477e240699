// Stand-in for the China Telecom gateway SDK's PreGetMobileResModel: the gateway's answer to a
// pre-login (result 0 with an access code; 30002 with other URLs to try; else a failure).
package cn.com.chinatelecom.gateway.lib.model;

import java.util.List;

public class PreGetMobileResModel {
    public int result;
    public String accessCode;
    public String msg;
    public String operatorType;
    public List<String> urls;
}
