/*
 * Display values for one recommendation. Prices are held as strings, and RecommendationItem parses
 * them as floats when a sale price is set, so both must then be numeric text. Badge and label are
 * optional, are set after construction and stay null until then.
 */
package com.ixlera.sdk.content.widgets.dataModel;

public class ContentWidgetRecommendationDataModel {
    private ContentWidgetBadgeDataModel badgeDataModel;
    private String name;
    private String image;
    private String price;
    private String salePrice;
    private String priceCurrency;
    private String label;



    /**
     * The constructor leaves badge and label unset.
     */
    public ContentWidgetRecommendationDataModel(String name,
                                                String image,
                                                String price,
                                                String salePrice,
                                                String priceCurrency) {
        this.name = name;
        this.image = image;
        this.price = price;
        this.salePrice = salePrice;
        this.priceCurrency = priceCurrency;

    }

    public ContentWidgetBadgeDataModel getBadgeDataModel() {
        return badgeDataModel;
    }

    public String getImage() {
        return image;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceCurrency() {
        return priceCurrency;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setBadgeDataModel(ContentWidgetBadgeDataModel badgeDataModel) {
        this.badgeDataModel = badgeDataModel;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
