/*
 * Marks a type that can hand out its CookieStore.
 */
package com.valvanex.fyh.httplibrary.cookie.store;

public interface HasCookieStore {

    CookieStore getCookieStore();
}
