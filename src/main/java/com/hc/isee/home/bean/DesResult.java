/*
 * Result holder with a flag, a message, a name and a time stamp as text; ret is false until set.
 */
package com.hc.isee.home.bean;

public class DesResult {
	public String msg;
	public String name;
	public boolean ret;
	public String timeStamp;

	public String getMsg() {
		return msg;
	}

	public String getName() {
		return name;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public boolean isRet() {
		return ret;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRet(boolean ret) {
		this.ret = ret;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

}
