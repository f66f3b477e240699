/*
 * Carries an account, an option id and a time stamp, all as Strings with plain accessors; nothing
 * is validated or formatted here.
 */
package com.hc.isee.home.bean;

public class EnterInterface {

	public String account;
	public String optionId;
	public String timeStamp;

	public String getAccount() {
		return account;
	}

	public String getOptionId() {
		return optionId;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setOptionId(String optionId) {
		this.optionId = optionId;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

}
