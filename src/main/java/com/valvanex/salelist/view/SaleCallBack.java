package com.valvanex.salelist.view;

/**
 * Reports the time filter picked in {@link DateScreenPop}.
 */
public interface SaleCallBack {
    /**
     * @param type       timeType of the picked column
     * @param value      timeValue of the picked cell
     * @param lvPosition the column's row in the left list
     * @param gvPosition the cell's place in the right grid
     */
    void success(String type, String value, int lvPosition, int gvPosition);
}
