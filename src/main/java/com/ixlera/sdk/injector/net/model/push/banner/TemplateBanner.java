/*
 * Describes a banner template, filled by Gson from JSON or rebuilt from a Parcel, with an optional
 * trigger, notification, auto-disappear settings, campaign and one raw page. fromJson parses and
 * validates in one step and turns any failure into null. validate rejects only a page whose type
 * is UNKNOWN. getPage builds a PageItem through the inherited createPageItem on each call, without
 * caching.
 */
package com.ixlera.sdk.injector.net.model.push.banner;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixlera.sdk.injector.net.exception.Validable;
import com.ixlera.sdk.injector.net.exception.ValidationException;
import com.ixlera.sdk.injector.net.model.Campaign;
import com.ixlera.sdk.injector.net.model.inject.page.NetGenericPageData;
import com.ixlera.sdk.injector.net.model.inject.page.PageItem;
import com.ixlera.sdk.injector.net.model.inject.page.PageType;
import com.ixlera.sdk.injector.net.model.push.model.banner.AutoDisappear;
import com.ixlera.sdk.injector.net.model.push.notification.SimpleNotification;
import com.ixlera.sdk.injector.page.creation.PageItemFactory;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class TemplateBanner extends PageItemFactory implements Parcelable, Validable {

    @SerializedName("auto_disappear")
    private AutoDisappear autoDisappear;

    @SerializedName("notification")
    private SimpleNotification notification;

    @SerializedName("campaign")
    private Campaign campaign;

    @SerializedName("page")
    private NetGenericPageData page;

    @SerializedName("trigger")
    private String trigger;

    public TemplateBanner(Parcel in) {
        campaign = (Campaign) in.readSerializable();
        trigger = in.readString();
        notification = (SimpleNotification) in.readSerializable();
        autoDisappear = (AutoDisappear) in.readSerializable();
        // The NetGenericPageData class loader lets the framework find the page's class when
        // reading it back. This read must stay last to match writeToParcel.
        page = in.readParcelable(NetGenericPageData.class.getClassLoader());
    }

    public static TemplateBanner fromJson(String json, Gson gson) {
        TemplateBanner templateBanner = null;
        try {
            templateBanner = gson.fromJson(json, TemplateBanner.class);
            // An empty or null JSON string makes Gson return null, so validate throws
            // NullPointerException here, which the catch below also turns into null.
            templateBanner.validate();
        } catch (Exception e) {
            e.printStackTrace();
            templateBanner = null;
        }
        return templateBanner;
    }

    public AutoDisappear getAutoDisappear() {
        return autoDisappear;
    }

    public Campaign getCampaign() {
        return campaign;
    }

    public SimpleNotification getNotification() {
        return notification;
    }

    public PageItem getPage() {
        try {
            // A page that fails validation yields null after the stack trace is printed.
            return createPageItem(page);
        } catch (ValidationException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getTrigger() {
        return trigger;
    }

    public boolean hasTrigger(){
        return trigger != null;
    }

    @Override
    public void validate() throws ValidationException {
        // A missing page passes; only a present page of UNKNOWN type fails, with the UNKNOWN api
        // name in the exception.
        if (this.page != null && this.page.getType() == PageType.UNKNOWN){
            throw ValidationException.createInvalidValueException(PageType.UNKNOWN.getApiName());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is campaign, trigger, notification, autoDisappear, page, and the Parcel
        // constructor reads in the same order. The three Serializable writes require those field
        // types to be Serializable.
        dest.writeSerializable(this.campaign);
        dest.writeString(this.trigger);
        dest.writeSerializable(this.notification);
        dest.writeSerializable(this.autoDisappear);
        dest.writeParcelable(this.page, flags);
    }

    public static final Parcelable.Creator<TemplateBanner> CREATOR = new Parcelable.Creator<TemplateBanner>() {
        @Override
        public TemplateBanner createFromParcel(Parcel source) {
            return new TemplateBanner(source);
        }

        @Override
        public TemplateBanner[] newArray(int size) {
            return new TemplateBanner[size];
        }
    };
}
