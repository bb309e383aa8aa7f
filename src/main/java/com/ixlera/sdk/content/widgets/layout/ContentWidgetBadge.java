package com.ixlera.sdk.content.widgets.layout;

/**
 * Where and how large a card's badge is drawn.
 */
public class ContentWidgetBadge {

    public int gravity;
    /**
     * textSize defaults to 12 when left unset.
     */
    public int textSize = 12;
}
