/*
 * Static checks run when a password is changed, each testing one rule and returning a boolean for
 * the caller to combine. Four of the five return true when the password passes. checkContainDigit
 * is the exception: it returns true when the password breaks its rule, so its result must be read
 * the other way round.
 */
package com.hc.isee.util;

/**
 * 修改密码时的密码规则
 */
public class PwdCheckUtil {

    /** 4A 系统默认密码，不得作为新密码 */
    private static final String PASSWORD_4A_DEFAULT = "4A_DEFAULT_PASSWORD_PLACEHOLDER";

    /** 键盘上连续排列的字符（横排） */
    private static final String[] KEYBOARD_ROWS = {"1234567890", "qwertyuiop", "asdfghjkl", "zxcvbnm"};

    /** 长度至少 8 位 */
    public static boolean checkPasswordLength(String password) {
        return password.length() >= 8;
    }

    /** 数字、小写字母、大写字母、特殊符号 4 类中至少包含 3 类 */
    public static boolean checkPwdIncludeAlphabet(String password) {
        int kinds = 0;
        if (password.matches(".*[0-9].*")) kinds++;
        if (password.matches(".*[a-z].*")) kinds++;
        if (password.matches(".*[A-Z].*")) kinds++;
        // Any character that is not an ASCII digit or letter counts as a symbol, including spaces
        // and non-Latin characters; e.g. "abcD1234" has lower, upper and digit, so it passes with
        // three kinds.
        if (password.matches(".*[^0-9a-zA-Z].*")) kinds++;
        return kinds >= 3;
    }

    /** 不包含用户名 */
    public static boolean checkPasswordIndexOfUserName(String password, String userName) {
        return !password.contains(userName);
    }

    /** 不是 4A 默认密码 */
    public static boolean checkPassword4A(String password) {
        return !PASSWORD_4A_DEFAULT.equals(password);
    }

    /** 含 3 位及以上键盘顺序（正序或倒序、不分大小写）字符时返回 true */
    public static boolean checkContainDigit(String password) {
        // Lower-casing lets "QWE" or "Asd" match the lower-case rows.
        String pwd = password.toLowerCase();
        // Slides a 3-character window over the password; e.g. "xcv9" yields "xcv", which lies in
        // the bottom row, and "321a" yields "321", whose reverse "123" lies in the digit row.
        // Passwords shorter than 3 never match.
        for (int i = 0; i + 3 <= pwd.length(); i++) {
            String part = pwd.substring(i, i + 3);
            String reversed = new StringBuilder(part).reverse().toString();
            for (String row : KEYBOARD_ROWS) {
                if (row.contains(part) || row.contains(reversed)) {
                    return true;
                }
            }
        }
        return false;
    }
}
