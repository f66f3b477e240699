package com.valvanex.fyh.httplibrary.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import m.q;
import m.z;

/**
 * Keeps one list per uri.g() key in a plain HashMap, which has no lock of its own.
 */
public class MemoryCookieStore implements CookieStore {

    public final HashMap<String, List<q>> allCookies = new HashMap<>();

    @Override
    public void add(z uri, List<q> cookies) {
        // For an existing key, stored cookies whose e() equals a new cookie's e() are dropped
        // before all new ones are appended: [a, b] plus [a'] gives [b, a']. A null e() never
        // replaces anything.
        List<q> cookiesUri = allCookies.get(uri.g());
        if (cookiesUri != null) {
            Iterator<q> newCookies = cookies.iterator();
            while (newCookies.hasNext()) {
                String name = newCookies.next().e();
                // drop stored cookies with the same name before adding the new ones
                Iterator<q> oldCookies = cookiesUri.iterator();
                while (name != null && oldCookies.hasNext()) {
                    String oldName = oldCookies.next().e();
                    if (oldName != null && name.equals(oldName)) {
                        oldCookies.remove();
                    }
                }
            }
            cookiesUri.addAll(cookies);
        } else {
            // The copy keeps later changes to the caller's list out of the store.
            allCookies.put(uri.g(), new ArrayList<>(cookies));
        }
    }

    /**
     * Returns the stored list itself, not a copy, and stores an empty list for an unseen key, so
     * caller edits change the store.
     */
    @Override
    public List<q> get(z uri) {
        List<q> cookiesUri = allCookies.get(uri.g());
        if (cookiesUri == null) {
            cookiesUri = new ArrayList<>();
            allCookies.put(uri.g(), cookiesUri);
        }
        return cookiesUri;
    }

    @Override
    public List<q> getCookies() {
        List<q> cookiesAll= new ArrayList<>();
        for (String key : allCookies.keySet()) {
            cookiesAll.addAll(allCookies.get(key));
        }
        return cookiesAll;
    }

    @Override
    public boolean remove(z uri, q cookie) {
        List<q> cookiesUri = allCookies.get(uri.g());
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
