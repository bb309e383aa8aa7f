/*
 * Immutable badge data: the text and both colours are set once in the constructor and only read
 * back through getters.
 */
package com.ixlera.sdk.content.widgets.dataModel;

/**
 * Badge shown on a widget item: its text and colours.
 */
public class ContentWidgetBadgeDataModel {

    private final String text;
    /**
     * Kept as a plain int, the same type as textColor; the class itself adds no checks.
     */
    private final int color;
    private final int textColor;

    public ContentWidgetBadgeDataModel(String text, int color, int textColor) {
        this.text = text;
        this.color = color;
        this.textColor = textColor;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public int getTextColor() {
        return textColor;
    }
}
