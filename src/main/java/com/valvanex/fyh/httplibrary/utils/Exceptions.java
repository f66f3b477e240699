/*
 * Throws IllegalArgumentException with the given message; it never returns normally.
 */
package com.valvanex.fyh.httplibrary.utils;

public class Exceptions {

    public static void illegalArgument(String msg) {
        throw new IllegalArgumentException(msg);
    }
}
