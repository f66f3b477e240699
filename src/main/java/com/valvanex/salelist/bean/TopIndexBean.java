/*
 * Carries one chart indicator entry as seven text fields: chart type, index date and type, label,
 * value and the two axis values. Every field is public and is also reached through a getter and
 * setter that only read or assign it, so nothing here converts or checks values.
 */
package com.valvanex.salelist.bean;

public class TopIndexBean {
    public String chartType;
    public String indexDate;
    public String indexType;
    public String label;
    /**
     * Kept as text, so any numeric use needs parsing by the caller.
     */
    public String value;
    public String xaxis;
    public String yaxis;

    public String getChartType() {
        return chartType;
    }

    public String getIndexDate() {
        return indexDate;
    }

    public String getIndexType() {
        return indexType;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getXaxis() {
        return xaxis;
    }

    public String getYaxis() {
        return yaxis;
    }


    public void setChartType(String chartType) {
        this.chartType = chartType;
    }

    public void setIndexDate(String indexDate) {
        this.indexDate = indexDate;
    }

    public void setIndexType(String indexType) {
        this.indexType = indexType;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setXaxis(String xaxis) {
        this.xaxis = xaxis;
    }

    public void setYaxis(String yaxis) {
        this.yaxis = yaxis;
    }
}
