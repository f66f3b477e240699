/*
 * Groups four Text cells, value1 to value4. All four are set together by the constructor and can
 * be read or replaced one at a time through public fields or accessors.
 */
package com.valvanex.baseres.bean.tabgrid;

public class DataBean {

    public Text value1;

    public Text value2;

    public Text value3;

    public Text value4;

    /**
     * Any argument may be null; each reference is stored as given, without checks.
     */
    public DataBean(Text value1, Text value2, Text value3, Text value4) {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
    }

    public Text getValue1() {
        return value1;
    }

    public Text getValue2() {
        return value2;
    }

    public Text getValue3() {
        return value3;
    }

    public Text getValue4() {
        return value4;
    }

    public void setValue1(Text value1) {
        this.value1 = value1;
    }

    public void setValue2(Text value2) {
        this.value2 = value2;
    }

    public void setValue3(Text value3) {
        this.value3 = value3;
    }

    public void setValue4(Text value4) {
        this.value4 = value4;
    }
}
