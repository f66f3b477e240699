/*
 * Thin ItemTouchHelper subclass that hands the given callback straight to the base constructor.
 */
package com.hc.isee.home.adapter;

import androidx.recyclerview.widget.ItemTouchHelper;

public class DefaultItemTouchHelper extends ItemTouchHelper {
    public DefaultItemTouchHelper(ItemTouchHelper.Callback callback) {
        super(callback);
    }
}
