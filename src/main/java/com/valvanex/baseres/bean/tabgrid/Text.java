/*
 * Pairs a string with a TextStyle. Either may stay null, because the shorter constructors leave
 * the missing fields unset.
 */
package com.valvanex.baseres.bean.tabgrid;

public class Text {
    public String text;
    public TextStyle textStyle;

    public String getText() {
        return text;
    }

    public TextStyle getTextStyle() {
        return textStyle;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextStyle(TextStyle textStyle) {
        this.textStyle = textStyle;
    }
    public Text() {

    }

    public Text(String text) {
        this.text = text;
    }

    public Text(String text, TextStyle textStyle) {
        this.text = text;
        this.textStyle = textStyle;
    }
}
