/*
 * Wraps one recommendation and its display model as a widget item, exposes display values and
 * sends tracking events. The constructor works out the discount flag once from the model's prices.
 * markSeen sends a seen event at most once per instance, and onItemClick sends a click event.
 * onButtonClick may send a like or dislike event and then passes the click to the action's
 * listener. It reads itemState, which bindAction creates, so bindAction must run first.
 */
package com.ixlera.sdk.content.widgets.d;

import android.widget.ImageButton;

import com.ixlera.sdk.R;
import com.ixlera.sdk.content.widgets.action.ImageButtonCustomAction;
import com.ixlera.sdk.content.widgets.action.PredefinedActionType;
import com.ixlera.sdk.content.widgets.dataModel.ContentWidgetRecommendationDataModel;
import com.ixlera.sdk.content.widgets.dataModel.Recommendation;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.utils.CurrencyUtils;
import com.ixlera.sdk.core.utils.NumberFormatter;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.TrackerParams;
import com.ixlera.sdk.event.model.CustomEvent;
import com.ixlera.sdk.event.model.ai.RecommendationClickEvent;
import com.ixlera.sdk.event.model.ai.RecommendationSeenEvent;

public class RecommendationItem extends WidgetItem {
    private String campaignHash;
    private String campaignId;
    private ContentWidgetRecommendationDataModel model;
    private boolean seen = false;
    private boolean discounted = false;
    private Recommendation recommendation;

    public RecommendationItem(ContentWidgetRecommendationDataModel model, Recommendation recommendation, String campaignHash, String campaignId) {
        this.model = model;
        this.campaignHash = campaignHash;
        this.campaignId = campaignId;
        this.recommendation = recommendation;

        updateDiscountFlag();

    }


    /**
     * Both prices are parsed as floats, and the item counts as discounted only when the price is
     * strictly higher. "20.00" against "15.50" gives true, while equal prices give false. A null
     * sale price gives false.
     */
    private void updateDiscountFlag() {
        if (model.getSalePrice() == null) {
            discounted = false;
            return;
        }

        if (Float.parseFloat(model.getPrice()) > Float.parseFloat(model.getSalePrice())) {
            discounted = true;
        }
    }

    @Override
    public void onItemClick() {
        // The name is passed as both the first and the third argument.
        Tracker.send(new RecommendationClickEvent(getName(), this.recommendation.getItemId(), getName(), getCampaignId(), getCampaignHash()));
    }

    public int getBadgeColor() {
        if (model.getBadgeDataModel()!= null) {
            return model.getBadgeDataModel().getColor();
        }

        // Without a badge, the colour falls back to opaque black.
        return 0xff000000;
    }

    public String getBadgeText() {
        if (model.getBadgeDataModel()!= null) {
            return model.getBadgeDataModel().getText();
        }

        return null;
    }

    public int getBadgeTextColor() {
        if (model.getBadgeDataModel()!= null) {
            return model.getBadgeDataModel().getTextColor();
        }
        // Without a badge, the text colour falls back to opaque white.
        return 0xffffffff;
    }

    public String getCampaignHash() {
        return campaignHash;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getFormattedCurrency() {
        return CurrencyUtils.getSymbol2(model.getPriceCurrency());
    }

    public String getImage(){
        return model.getImage();
    }
    @Override
    public Recommendation getModel(){
        return this.recommendation;
    }
    public String getLabel(){
        return model.getLabel();
    }


    public String getPrice(){
        if (model.getPrice() != null){
            return model.getPrice();
        }
        return null;
    }

    public String getItemId(){
        return recommendation.getItemId();
    }
    public String getSalePrice(){
        if (model.getSalePrice() != null){
            return model.getSalePrice();
        }
        return null;
    }

    /**
     * A null price passes a null number into the format, which takes the formatted number and the
     * currency symbol.
     */
    public String formatPrice(String price,char groupingSeparator, char decimalSeparator){
        String formattedPrice = null;
        if (price != null) {
            formattedPrice = NumberFormatter.formatNumber(price, groupingSeparator, decimalSeparator);
        }
        return Ixlera.getApplicationContext().getString(R.string.price_format,formattedPrice,getFormattedCurrency());
    }


    public String getName() {
        return model.getName();
    }

    public boolean isDiscounted() {
        return discounted;
    }

    public boolean isSeen() {
        return seen;
    }

    public void markSeen() {
        // The seen flag limits repeated calls, such as one per rebind, to a single event;
        // setSeen(false) allows another.
        if (!this.isSeen()) {
            Tracker.send(new RecommendationSeenEvent(getName(),getItemId(),getName(), getCampaignId(), getCampaignHash()));
            setSeen(true);
        }
    }

    public void onButtonClick(ImageButton v) {
        // The comparison uses String.matches, which reads the SEND_LIKE_EVENT value as a regular
        // expression.
        if (itemState.action.predefinedAction.getPredefinedAction().matches(PredefinedActionType.SEND_LIKE_EVENT.getPredefinedAction())) {
            // The selected flag as it stands picks the event: true sends product.like and false
            // sends product.dislike.
            Tracker.send(new CustomEvent(itemState.getActionName(itemState.selected),getName(),
                    new TrackerParams.Builder()
                            .add("productId",recommendation.getItemId())
                            .add("name",getName())
                            .add("campaignId",campaignId)
                            .add("campaignHash",campaignHash)
                    .build()));
        }
        // The listener is called whatever the predefined action is, and it gets the selected flag
        // unchanged.
        this.itemState.action.listener.onReceiveClickAction(this.recommendation,itemState.selected,v);

    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    @Override
    public void bindAction(ImageButtonCustomAction action) {
        // Each bind builds a fresh state, so any earlier selection is replaced by what the
        // listener reports. Selection is enabled only when the action is selectable.
        itemState = new ItemActionState(action);
        itemState.updateState(this,action.isSelectable());
    }

    @Override
    public int getViewType(){
        return 0;
    }
}
