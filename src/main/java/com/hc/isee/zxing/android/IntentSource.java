package com.hc.isee.zxing.android;

/**
 * Enumerates the possible sources of the Intent which started the barcode scanning.
 */
public enum IntentSource {
    /**
     * Where a scan request came from. CaptureActivity uses only NONE.
     */
    NATIVE_APP_INTENT, PRODUCT_SEARCH_LINK, ZXING_LINK, NONE
}
