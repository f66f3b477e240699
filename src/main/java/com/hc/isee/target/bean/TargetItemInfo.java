/*
 * Room entity for one indicator row, stored in the "target" table. Each public field maps to a
 * column, and the same object is also the item type inside TargetListInfo, TargetListTree and
 * TargetOwnInfo lists. Numeric-looking values such as counts and indexValue are kept as text, so
 * no parsing or range checks happen here.
 */
package com.hc.isee.target.bean;

import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room reads and writes the public fields directly, so renaming a field renames its column and
 * needs a schema migration.
 */
@Entity(tableName = "target")
public class TargetItemInfo {

    /**
     * With autoGenerate, inserting an object whose id is 0 lets SQLite assign the next row id, so
     * new rows should leave id unset.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String demander;
    public String counts;
    public String indexId;
    public String indexTitle;
    /**
     * Kept as a String; callers that format or compare it numerically must parse it themselves.
     */
    public String indexValue;
    public String title;
    public String time;
    public String valueUnit;
    public String rateUnit;
    public String url;
    /**
     * A primitive int, so an unset model id reads as 0 rather than null.
     */
    public int sysModelId;
    /**
     * Being a primitive double, indexRate cannot hold null and reads 0.0 until setIndexRate is
     * called, so a missing rate looks the same as a rate of zero.
     */
    @Nullable
    public double indexRate;
    /**
     * As a primitive boolean, subscription defaults to false, so a row that was never marked reads
     * as not subscribed.
     */
    @Nullable
    public boolean subscription;

    public String getCounts() {
        return counts;
    }

    public String getDemander() {
        return demander;
    }

    public int getId() {
        return id;
    }

    public String getIndexId() {
        return indexId;
    }

    public double getIndexRate() {
        return indexRate;
    }

    public String getIndexTitle() {
        return indexTitle;
    }

    public String getIndexValue() {
        return indexValue;
    }

    public String getRateUnit() {
        return rateUnit;
    }

    public int getSysModelId() {
        return sysModelId;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getValueUnit() {
        return valueUnit;
    }

    /**
     * Boolean getter named with the "is" prefix, which Room and bean tools accept for the
     * subscription field.
     */
    public boolean isSubscription(){
       return subscription;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public void setDemander(String demander) {
        this.demander = demander;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndexId(String indexId) {
        this.indexId = indexId;
    }

    public void setIndexRate(double indexRate) {
        this.indexRate = indexRate;
    }

    public void setIndexTitle(String indexTitle) {
        this.indexTitle = indexTitle;
    }

    public void setIndexValue(String indexValue) {
        this.indexValue = indexValue;
    }

    public void setRateUnit(String rateUnit) {
        this.rateUnit = rateUnit;
    }

    public void setSubscription(boolean subscription) {
        this.subscription = subscription;
    }

    public void setSysModelId(int sysModelId) {
        this.sysModelId = sysModelId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setValueUnit(String valueUnit) {
        this.valueUnit = valueUnit;
    }
}
