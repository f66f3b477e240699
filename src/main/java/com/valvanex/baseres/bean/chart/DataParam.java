/*
 * Holds the input values for one chart: sequences of charting-library Entry points, several string
 * arrays, a unit string, optional drawables and a list of string arrays. Arrays and lists are kept
 * by reference, not copied, so later changes the caller makes to them show through here.
 */
package com.valvanex.baseres.bean.chart;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class DataParam {
    public String[] colors;
    /**
     * Nested list: each inner list is its own sequence of Entry points.
     */
    public List<List<Entry>> datas;
    public Drawable[] drawables;
    public String[] labels;
    public List<String[]> markdata;
    public String unit;
    public String[] xData;

    public String[] getColors() {
        return this.colors;
    }

    public List<List<Entry>> getDatas() {
        return this.datas;
    }

    public Drawable[] getDrawables() {
        return this.drawables;
    }

    public String[] getLabels() {
        return this.labels;
    }

    public List<String[]> getMarkdata() {
        return this.markdata;
    }

    public String getUnit() {
        return this.unit;
    }

    public String[] getxData() {
        return this.xData;
    }

    public void setColors(String[] colors) {
        this.colors = colors;
    }

    public void setDatas(List<List<Entry>> datas) {
        this.datas = datas;
    }

    public void setDrawables(Drawable[] drawables) {
        this.drawables = drawables;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    public void setMarkdata(List<String[]> markdata) {
        this.markdata = markdata;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setxData(String[] xData) {
        this.xData = xData;
    }

    /**
     * Fills five fields, storing the xDatas argument in xData. The drawables and markdata fields
     * stay null until their setters run.
     */
    public DataParam(List<List<Entry>> datas, String[] xDatas, String[] labels, String[] colors, String unit) {
        this.datas = datas;
        this.xData = xDatas;
        this.labels = labels;
        this.colors = colors;
        this.unit = unit;

    }

    /**
     * Leaves every field null, so they can be filled through setters or by direct field access.
     */
    public DataParam() {
    }

}
