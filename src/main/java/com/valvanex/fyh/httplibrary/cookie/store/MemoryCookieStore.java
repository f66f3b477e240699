package com.valvanex.fyh.httplibrary.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps one list per uri.host() key in a plain HashMap, which has no lock of its own.
 */
public class MemoryCookieStore implements CookieStore {

    public final HashMap<String, List<Cookie>> allCookies = new HashMap<>();

    @Override
    public void add(HttpUrl uri, List<Cookie> cookies) {
        // For an existing key, stored cookies whose name() equals a new cookie's name() are dropped
        // before all new ones are appended: [a, b] plus [a'] gives [b, a']. A null name() never
        // replaces anything.
        List<Cookie> cookiesUri = allCookies.get(uri.host());
        if (cookiesUri != null) {
            Iterator<Cookie> newCookies = cookies.iterator();
            while (newCookies.hasNext()) {
                String name = newCookies.next().name();
                // drop stored cookies with the same name before adding the new ones
                Iterator<Cookie> oldCookies = cookiesUri.iterator();
                while (name != null && oldCookies.hasNext()) {
                    String oldName = oldCookies.next().name();
                    if (oldName != null && name.equals(oldName)) {
                        oldCookies.remove();
                    }
                }
            }
            cookiesUri.addAll(cookies);
        } else {
            // The copy keeps later changes to the caller's list out of the store.
            allCookies.put(uri.host(), new ArrayList<>(cookies));
        }
    }

    /**
     * Returns the stored list itself, not a copy, and stores an empty list for an unseen key, so
     * caller edits change the store.
     */
    @Override
    public List<Cookie> get(HttpUrl uri) {
        List<Cookie> cookiesUri = allCookies.get(uri.host());
        if (cookiesUri == null) {
            cookiesUri = new ArrayList<>();
            allCookies.put(uri.host(), cookiesUri);
        }
        return cookiesUri;
    }

    @Override
    public List<Cookie> getCookies() {
        List<Cookie> cookiesAll= new ArrayList<>();
        for (String key : allCookies.keySet()) {
            cookiesAll.addAll(allCookies.get(key));
        }
        return cookiesAll;
    }

    @Override
    public boolean remove(HttpUrl uri, Cookie cookie) {
        List<Cookie> cookiesUri = allCookies.get(uri.host());
        if (cookie != null && cookiesUri != null) {
           return cookiesUri.remove(cookie);
        }
        return false;
    }

    @Override
    public boolean removeAll() {
        allCookies.clear();
        return true;
    }

}
