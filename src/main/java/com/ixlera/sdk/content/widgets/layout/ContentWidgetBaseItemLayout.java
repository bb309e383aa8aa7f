package com.ixlera.sdk.content.widgets.layout;

/**
 * Base of the card layouts of a widget's items.
 */
public abstract class ContentWidgetBaseItemLayout {
}
