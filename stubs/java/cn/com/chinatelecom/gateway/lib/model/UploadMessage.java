// Stand-in for the China Telecom gateway SDK's UploadMessage: what a pre-login report carries
// about the network ("1" when a switch to cellular was needed, "0" when not) and how long it took.
package cn.com.chinatelecom.gateway.lib.model;

public class UploadMessage {
    public String isSwitch = "";
    public String time = "";
}
