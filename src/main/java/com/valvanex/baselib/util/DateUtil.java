/*
 * Formats the current time with a new SimpleDateFormat for each call, using the default locale and
 * time zone.
 */
package com.valvanex.baselib.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期
 */
public class DateUtil {

    /** 按给定格式返回当前时间 */
    public static String getSysTime(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }
}
