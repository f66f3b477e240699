package com.valvanex.fyh.httplibrary.config;

/**
 * Settings of the http layer: the timeouts in seconds (Long) and the Retrofit base url (String,
 * ending in "/").
 */
public enum ConfigKeys {
    CONN_TIMEOUT,
    READ_TIMEOUT,
    WRITE_TIMEOUT,
    BASE_URL
}
