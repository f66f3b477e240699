package com.example.myapplication.util;

import com.valvanex.baselib.util.MD5Util;

public class Md5Util {
    /** The deep-link key: MD5 of the four parts joined, as isee signs its links. */
    public static String Md5Encode(String loginName, String companyId, String source, String date) {
        return MD5Util.getStr2Md5(loginName + companyId + source + date);
    }
}
