/*
 * Holds the data for one chart as string arrays, plus a unit and two titles. Every value is kept
 * as text, and nothing here parses or checks it, including whether related arrays have the same
 * length.
 */
package com.hc.isee.home.bean;

/**  
 * PC端，补充评估，地区分布.... 该组件中用到的数据
 */
public class IndexChart {

    public String unit;
    /**
     * The array setters store the array itself rather than a copy. Later writes to an array that
     * was passed in therefore also change what the getters return.
     */
    public String[] date;
    public String[] addOrArrive;
    public String[] lastDate;
    public String[] lastMonthAddOrArrive;

    /**
     * The ab arrays have their own fields and accessors. Setting addOrArrive leaves abAddOrArrive
     * untouched, so each must be filled on its own.
     */
    public String[] abAddOrArrive;
    public String[] abLastMonthAddOrArrive;

    public String monthTitle;
    public String lastMonthTitle;

    /**
     * reg is one more string array and stays null until set.
     */
    public String[] reg;


    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String[] getDate() {
        return date;
    }

    public void setDate(String[] date) {
        this.date = date;
    }

    public String[] getAddOrArrive() {
        return addOrArrive;
    }

    public void setAddOrArrive(String[] addOrArrive) {
        this.addOrArrive = addOrArrive;
    }

    public String[] getLastDate() {
        return lastDate;
    }

    public void setLastDate(String[] lastDate) {
        this.lastDate = lastDate;
    }

    public String[] getLastMonthAddOrArrive() {
        return lastMonthAddOrArrive;
    }

    public void setLastMonthAddOrArrive(String[] lastMonthAddOrArrive) {
        this.lastMonthAddOrArrive = lastMonthAddOrArrive;
    }

    public String[] getAbAddOrArrive() {
        return abAddOrArrive;
    }

    public void setAbAddOrArrive(String[] abAddOrArrive) {
        this.abAddOrArrive = abAddOrArrive;
    }

    public String[] getAbLastMonthAddOrArrive() {
        return abLastMonthAddOrArrive;
    }

    public void setAbLastMonthAddOrArrive(String[] abLastMonthAddOrArrive) {
        this.abLastMonthAddOrArrive = abLastMonthAddOrArrive;
    }

    public String getMonthTitle() {
        return monthTitle;
    }

    public void setMonthTitle(String monthTitle) {
        this.monthTitle = monthTitle;
    }

    public String getLastMonthTitle() {
        return lastMonthTitle;
    }

    public void setLastMonthTitle(String lastMonthTitle) {
        this.lastMonthTitle = lastMonthTitle;
    }

    public String[] getReg() {
        return reg;
    }

    public void setReg(String[] reg) {
        this.reg = reg;
    }
}
