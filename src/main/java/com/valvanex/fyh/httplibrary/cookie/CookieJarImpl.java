/*
 * Adapts a CookieStore to OkHttp's CookieJar: OkHttp passes response cookies to saveFromResponse
 * and asks loadForRequest for cookies to send, and each call hands the url straight to the store.
 */
package com.valvanex.fyh.httplibrary.cookie;

import com.valvanex.fyh.httplibrary.cookie.store.CookieStore;
import com.valvanex.fyh.httplibrary.utils.Exceptions;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieJarImpl implements CookieJar {

    public CookieStore cookieStore;

    public CookieJarImpl(CookieStore cookieStore) {
        super();
        if (cookieStore == null) {
            Exceptions.illegalArgument("cookieStore can not be null.");
        }
        this.cookieStore = cookieStore;
    }

    public CookieStore getCookieStore() {
        return this.cookieStore;
    }

    /**
     * Both methods are synchronized on this jar, so a load and a save through the same jar never
     * run at once.
     */
    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        return this.cookieStore.get(url);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieStore.add(url, cookies);
    }
}
