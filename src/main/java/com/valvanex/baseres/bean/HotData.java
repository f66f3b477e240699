/*
 * Holds a list of Text items with a background image and a description; the constructor sets only
 * the list, so the other two stay null until set.
 */
package com.valvanex.baseres.bean;

import com.valvanex.baseres.bean.tabgrid.Text;

import java.util.List;

public class HotData {

    public List<Text> datas;
    public String bgImage;
    public String desc;

    public HotData(List<Text> texts) {
        datas = texts;
    }

    public String getBgImage() {
        return bgImage;
    }

    public List<Text> getDatas() {
        return datas;
    }

    public String getDesc() {
        return desc;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setDatas(List<Text> datas) {
        this.datas = datas;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
