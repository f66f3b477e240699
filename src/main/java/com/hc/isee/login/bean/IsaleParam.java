/*
 * Groups eight request values, including a secret key, two accounts, a phone code, the request
 * date, a serial number, a platform code and the phone model. All of them are given once through
 * the constructor and rendered as one brace-delimited text by toString.
 */
package com.hc.isee.login.bean;

public class IsaleParam {
    public String secretKey;

    public String manpowerAccount;

    public String phoneIdentificationCode;

    public String reqCurrentDate;

    public String serialNumber;

    public String platformCoding;

    public String mobilePhoneModel;

    public String callerAccount;

    public IsaleParam(String secretKey, String manpowerAccount, String phoneIdentificationCode, String reqCurrentDate, String serialNumber, String platformCoding, String mobilePhoneModel, String callerAccount) {
        this.secretKey = secretKey;
        this.manpowerAccount = manpowerAccount;
        this.phoneIdentificationCode = phoneIdentificationCode;
        this.reqCurrentDate = reqCurrentDate;
        this.serialNumber = serialNumber;
        this.platformCoding = platformCoding;
        this.mobilePhoneModel = mobilePhoneModel;
        this.callerAccount = callerAccount;
    }

    /**
     * Builds text such as {secretKey:"k",manpowerAccount:"m",...}, with bare keys and quoted
     * values. Values go in without escaping, so an embedded quote ends a value early. A null field
     * appears as "null" inside the quotes.
     */
    @Override
    public String toString() {
        return "{" +
                "secretKey:\"" + secretKey + '\"' +
                ",manpowerAccount:\"" + manpowerAccount + '\"' +
                ",phoneIdentificationCode:\"" + phoneIdentificationCode + '\"' +
                ",reqCurrentDate:\"" + reqCurrentDate + '\"' +
                ",serialNumber:\"" + serialNumber + '\"' +
                ",platformCoding:\"" + platformCoding + '\"' +
                ",mobilePhoneModel:\"" + mobilePhoneModel + '\"' +
                ",callerAccount:\"" + callerAccount + '\"' +
                '}';
    }
}
