/*
 * Holds a walkthrough screen description that Gson fills from JSON through the SerializedName keys
 * and that Android can pass between components as a Parcelable. The Parcel constructor and
 * writeToParcel must keep the same field order. getPages turns the raw page data into PageItem
 * objects with the inherited createPageItem on its first call and caches them. The cache is
 * transient, so Gson neither reads nor writes it and it is never parceled; after unparceling it is
 * rebuilt on demand.
 */
package com.ixlera.sdk.injector.net.model.inject.walkthrough;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixlera.sdk.injector.net.exception.ValidationException;
import com.ixlera.sdk.injector.net.model.Campaign;
import com.ixlera.sdk.injector.net.model.inject.InjectedScreenType;
import com.ixlera.sdk.injector.net.model.inject.page.NetGenericPageData;
import com.ixlera.sdk.injector.net.model.inject.page.PageItem;
import com.ixlera.sdk.injector.page.creation.PageItemFactory;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class WalkthroughResponse extends PageItemFactory implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String rawType;
    @SerializedName("is_loop_enabled")
    private boolean loopEnabled;
    @SerializedName("are_indicators_visible")
    private boolean indicatorsVisible;
    @SerializedName("campaign")
    private Campaign campaign;

    @SerializedName("pages")
    private List<NetGenericPageData> netPages;

    private transient ArrayList<PageItem> pageItems;

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    public WalkthroughResponse(Parcel in) {
        id = in.readString();
        rawType = in.readString();
        netPages = new ArrayList<>();
        // A null list written by writeTypedList reads back here as null, not as an empty list.
        netPages = in.createTypedArrayList(NetGenericPageData.CREATOR);
        // Each boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        loopEnabled = in.readByte() != 0;
        indicatorsVisible = in.readByte() != 0;
        campaign = (Campaign) in.readSerializable();
    }

    public boolean areIndicatorsVisible() {
        return indicatorsVisible;
    }

    public Campaign getCampaign() {
        return campaign;
    }

    public String getId() {
        return id;
    }

    public List<PageItem> getPages() {
        // The cached list itself is returned, so a caller that changes it changes what later calls
        // see.
        if(pageItems!=null) return pageItems;
        pageItems = new ArrayList<>();
        for (NetGenericPageData netPageData : netPages) {
            try {
                PageItem pageItem = createPageItem(netPageData);
                // A page of unknown type gives no item and is left out.
                if (pageItem != null) {
                    pageItems.add(pageItem);
                }
            } catch (ValidationException e) {
                e.printStackTrace();
            }
        }
        return pageItems;
    }

    public String getRawType() {
        return rawType;
    }

    public InjectedScreenType getType() {
        // Mapped from rawType on every call rather than stored.
        return InjectedScreenType.getByApiName(rawType);
    }

    public boolean isLoopEnabled() {
        return loopEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.id);
        dest.writeString(this.rawType);
        dest.writeTypedList(this.netPages);
        dest.writeByte((byte) (this.loopEnabled ? 1 : 0));
        dest.writeByte((byte) (this.indicatorsVisible ? 1 : 0));
        // Campaign goes through Java serialization, which is why the constructor casts the result
        // of readSerializable.
        dest.writeSerializable(this.campaign);
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel, and it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<WalkthroughResponse> CREATOR = new Parcelable.Creator<WalkthroughResponse>() {
        @Override
        public WalkthroughResponse createFromParcel(Parcel source) {
            return new WalkthroughResponse(source);
        }

        @Override
        public WalkthroughResponse[] newArray(int size) {
            return new WalkthroughResponse[size];
        }
    };

}
