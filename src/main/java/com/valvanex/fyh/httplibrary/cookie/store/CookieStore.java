package com.valvanex.fyh.httplibrary.cookie.store;

import java.util.List;

import m.q;
import m.z;

/**
 * Cookie lists are grouped per z; MemoryCookieStore keys them by uri.g().
 */
public interface CookieStore {

    void add(z uri, List<q> cookies);

    List<q> get(z uri);

    List<q> getCookies();

    boolean remove(z uri, q cookie);

    boolean removeAll();
}
