package com.valvanex.baseres.bean.tabgrid;

/**
 * Style of one Text: textColor is a colour string such as "#db5a47" (null keeps the view's colour),
 * textSize 0 keeps the view's size.
 */
public class TextStyle {
    public String textColor;
    public float textSize;
    public boolean bold;

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }
}
