package com.valvanex.fyh.httplibrary.cookie.store;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import m.q;

/**
 * Both fields are transient, so writeObject and readObject carry all the data themselves.
 */
public class SerializableHttpCookie implements Serializable {

    public static final long serialVersionUID = 6374381323722046732L;

    public transient final q cookie;

    public transient q clientCookie;

    public SerializableHttpCookie(q cookie) {
        this.cookie = cookie;
    }

    /**
     * Reads must mirror writeObject exactly: two strings, a long, two strings, then four booleans.
     * Any reordering corrupts every later field.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        // persistent flag, not needed to rebuild the cookie
        in.readBoolean();

        q.a builder = new q.a();
        builder = builder.c(name);
        builder = builder.e(value);
        builder = builder.a(expiresAt);
        // hostOnly decides which builder call receives domain, so the flag survives a round trip.
        builder = hostOnly ? builder.b(domain) : builder.a(domain);
        builder = builder.d(path);
        builder = secure ? builder.c() : builder;
        builder = httpOnly ? builder.b() : builder;

        clientCookie = builder.a();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.e());
        out.writeObject(cookie.i());
        out.writeLong(cookie.b());
        out.writeObject(cookie.a());
        out.writeObject(cookie.f());
        out.writeBoolean(cookie.h());
        out.writeBoolean(cookie.d());
        out.writeBoolean(cookie.c());
        out.writeBoolean(cookie.g());
    }

    /**
     * After deserialization no constructor runs, so the final cookie stays null and clientCookie
     * is what gets returned.
     */
    public q getCookie() {
        q bestCookie = cookie;
        if (clientCookie != null) {
            bestCookie = clientCookie;
        }
        return bestCookie;
    }

}
