package com.ixlera.sdk.content.widgets.layout;

import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;

import com.ixlera.sdk.R;
import com.ixlera.sdk.content.widgets.action.ImageButtonCustomAction;
import com.ixlera.sdk.core.Ixlera;

import androidx.core.content.ContextCompat;

/**
 * Styling for a basic product card; the margin setters take dp and store pixels, while fields
 * assigned directly keep whatever unit is written.
 */
public class ContentWidgetBasicProductItemLayout extends ContentWidgetBaseItemLayout {

    private static final int defaultTextColor = ContextCompat.getColor(Ixlera.getApplicationContext(), R.color.ixleraBlack);
    public ImageButtonCustomAction itemActionButton;
    public ImageView.ScaleType imageScaleType = ImageView.ScaleType.CENTER_INSIDE;
    public ContentWidgetBadge itemBadge;
    public Typeface itemTitleStyle;
    public Typeface itemLabelStyle;
    public Typeface itemPriceStyle;
    public Typeface itemSalePriceStyle;
    public Typeface itemDiscountPercentageLabelStyle;
    /**
     * Item image height to card height ratio.
     */
    public double imageHeightToCardHeightRatio = 0.6;
    /**
     * Item image width to card width ratio.
     */
    public double imageWidthToCardWidthRatio = 1.0;
    /**
     * Item label size.
     */
    public int itemLabelSize = 12;
    /**
     * Item label color.
     */
    public int itemLabelColor = defaultTextColor;
    /**
     * Item label margins.
     */
    public int itemLabelMarginLeft = 0, itemLabelMarginRight = 0, itemLabelMarginTop = 0, itemLabelMarginBottom = 0;
    /**
     * Item title size.
     */
    public int itemTitleSize = 12;
    /**
     * Item title color.
     */
    public int itemTitleColor = defaultTextColor;

    /**
     * Item title margins.
     */
    public int itemTitleMarginLeft = 0, itemTitleMarginRight = 0, itemTitleMarginTop = 0, itemTitleMarginBottom = 0;
    /**
     * Item price size.
     */
    public int itemPriceSize = 12;
    /**
     * Item price color.
     */
    public int itemPriceColor = defaultTextColor;
    /**
     * Item regular price color.
     */
    public int itemRegularPriceColor = -1;
    /**
     * Item regular price size.
     */
    public int itemRegularPriceSize = -1;
    /**
     * Item price margins.
     */
    public int itemPriceMarginLeft = 0, itemPriceMarginRight = 0, itemPriceMarginTop = 0, itemPriceMarginBottom = 0;
    /**
     * Item sale price size.
     */
    public int itemSalePriceSize = 12;
    /**
     * Item sale price color.
     */
    public int itemSalePriceColor = defaultTextColor;
    /**
     * Item sale price margins.
     */
    public int itemSalePriceMarginLeft = 0, itemSalePriceMarginRight = 0, itemSalePriceMarginTop = 0, itemSalePriceMarginBottom = 0;
    /**
     * Sale price label orientation.
     */
    public int itemSalePriceOrientation = 0;
    /**
     * Shows sale price.
     */
    public boolean isItemSalePriceVisible = false;
    /**
     * Shows discount percentage label.
     */
    public boolean isItemDiscountPercentageLabelVisible = false;
    /**
     * Item discount percentage label color.
     */
    public int itemDiscountPercentageLabelColor = defaultTextColor;
    /**
     * Item discount percentage label size.
     */
    public int itemDiscountPercentageLabelSize = 12;
    /**
     * Item discount percentage label margins.
     */
    public int itemDiscountPercentageLabelMarginLeft = 0, itemDiscountPercentageLabelMarginRight = 0, itemDiscountPercentageLabelMarginTop = 0, itemDiscountPercentageLabelMarginBottom = 0;
    /**
     * ImageButtonCustomAction position inside card.
     */
    public int imageButtonCustomActionGravity = Gravity.TOP | Gravity.RIGHT;

    /**
     * Character used to separate groups of digits for item price.
     */
    public char priceGroupSeparator = ' ';

    /**
     * Character used as decimal point for item price.
     */
    public char priceDecimalSeparator = '.';
    /**
     * Read once per instance; the margin setters scale by this value and truncate toward zero, so
     * 5 dp at density 1.5 becomes 7 px.
     */
    private float displayDensity = Ixlera.getApplicationContext().getResources().getDisplayMetrics().density;
    /**
     * Item image margin.
     */
    public int imageMargin = 0;

    public ContentWidgetBasicProductItemLayout() {
    }

    /**
     * Sets badge for basic product item.
     *
     * @param badge {@link ContentWidgetBadge}.
     * @see ContentWidgetBadge
     */
    public void setBadge(ContentWidgetBadge badge) {
        // Passing null removes the badge.
        this.itemBadge = badge;
    }

    /**
     * Sets action button for basic product item.
     *
     * @param actionButton {@link ImageButtonCustomAction}.
     * @see ImageButtonCustomAction
     */
    public void setItemAction(ImageButtonCustomAction actionButton) {
        // Passing null disables the item action, because the adapter only binds actions when this
        // field is non-null.
        this.itemActionButton = actionButton;
    }

    /**
     * Sets margins for discount percentage label.
     *
     * @param marginLeft   Margin (dp).
     * @param marginRight  Margin (dp).
     * @param marginTop    Margin (dp).
     * @param marginBottom Margin (dp).
     */
    public void setItemDiscountLabelMargins(int marginLeft, int marginRight, int marginTop, int marginBottom) {
        // Truncation can drop a pixel; 3 dp at density 2.625 gives 7 px, not 8.
        this.itemDiscountPercentageLabelMarginLeft = (int) (marginLeft * displayDensity);
        this.itemDiscountPercentageLabelMarginRight = (int) (marginRight * displayDensity);
        this.itemDiscountPercentageLabelMarginTop = (int) (marginTop * displayDensity);
        this.itemDiscountPercentageLabelMarginBottom = (int) (marginBottom * displayDensity);
    }

    /**
     * Sets margins for item label.
     *
     * @param marginLeft   Margin (dp).
     * @param marginRight  Margin (dp).
     * @param marginTop    Margin (dp).
     * @param marginBottom Margin (dp).
     */
    public void setItemLabelMargins(int marginLeft, int marginRight, int marginTop, int marginBottom) {
        // Negative dp values pass through, scaled, without clamping.
        this.itemLabelMarginLeft = (int) (marginLeft * displayDensity);
        this.itemLabelMarginRight = (int) (marginRight * displayDensity);
        this.itemLabelMarginTop = (int) (marginTop * displayDensity);
        this.itemLabelMarginBottom = (int) (marginBottom * displayDensity);
    }

    /**
     * Sets margins for item price label.
     *
     * @param marginLeft   Margin (dp).
     * @param marginRight  Margin (dp).
     * @param marginTop    Margin (dp).
     * @param marginBottom Margin (dp).
     */
    public void setItemPriceMargins(int marginLeft, int marginRight, int marginTop, int marginBottom) {
        this.itemPriceMarginLeft = (int) (marginLeft * displayDensity);
        this.itemPriceMarginRight = (int) (marginRight * displayDensity);
        this.itemPriceMarginTop = (int) (marginTop * displayDensity);
        this.itemPriceMarginBottom = (int) (marginBottom * displayDensity);
    }

    /**
     * Sets margins for item sale price label.
     *
     * @param marginLeft   Margin (dp).
     * @param marginRight  Margin (dp).
     * @param marginTop    Margin (dp).
     * @param marginBottom Margin (dp).
     */
    public void setItemSalePriceMargins(int marginLeft, int marginRight, int marginTop, int marginBottom) {
        this.itemSalePriceMarginLeft = (int) (marginLeft * displayDensity);
        this.itemSalePriceMarginRight = (int) (marginRight * displayDensity);
        this.itemSalePriceMarginTop = (int) (marginTop * displayDensity);
        this.itemSalePriceMarginBottom = (int) (marginBottom * displayDensity);
    }

    /**
     * Sets margins for item title label.
     *
     * @param marginLeft   Margin (dp).
     * @param marginRight  Margin (dp).
     * @param marginTop    Margin (dp).
     * @param marginBottom Margin (dp).
     */
    public void setItemTitleMargins(int marginLeft, int marginRight, int marginTop, int marginBottom) {
        this.itemTitleMarginLeft = (int) (marginLeft * displayDensity);
        this.itemTitleMarginRight = (int) (marginRight * displayDensity);
        this.itemTitleMarginTop = (int) (marginTop * displayDensity);
        this.itemTitleMarginBottom = (int) (marginBottom * displayDensity);
    }
}
