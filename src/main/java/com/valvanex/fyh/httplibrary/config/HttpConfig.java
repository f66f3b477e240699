/*
 * Holds the http settings in an EnumMap keyed by ConfigKeys, filled once when the class loads and
 * read through its single instance; OkHttpManager reads the three timeouts as Long seconds.
 */
package com.valvanex.fyh.httplibrary.config;

import java.util.EnumMap;
import java.util.Map;

/**
 * The http settings with their values.
 */
public class HttpConfig {
    private static final HttpConfig INSTANCE = new HttpConfig();
    private final Map<ConfigKeys, Object> configs = new EnumMap<>(ConfigKeys.class);

    private HttpConfig() {
        configs.put(ConfigKeys.CONN_TIMEOUT, 15L);
        configs.put(ConfigKeys.READ_TIMEOUT, 30L);
        configs.put(ConfigKeys.WRITE_TIMEOUT, 30L);
        configs.put(ConfigKeys.BASE_URL, "http://portal.example:9090/zuul/");
    }

    public static HttpConfig getInstance() {
        return INSTANCE;
    }

    public Object getConfiguration(ConfigKeys key) {
        return configs.get(key);
    }
}
