/*
 * An Activity that adds no fields, methods or overrides.
 */
package com.hc.isee.zxing.android;

import android.app.Activity;

public final class PreferencesActivity extends Activity {
}
