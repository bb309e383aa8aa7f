/*
 * Gson-mapped page record as sent by the server, holding the union of the fields any page kind can
 * use; a kind that doesn't use a field leaves it null. The typed pages' from() factories read this
 * record through its getters. They use getType() to confirm the kind before copying values into an
 * immutable, validated page. The record can also cross a Parcel in this raw form before it is
 * converted.
 */
package com.ixlera.sdk.injector.net.model.inject.page;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.ixlera.sdk.injector.net.model.Action;
import com.ixlera.sdk.injector.net.model.inject.model.Background;
import com.ixlera.sdk.injector.net.model.inject.model.Button;
import com.ixlera.sdk.injector.net.model.inject.model.CloseButton;
import com.ixlera.sdk.injector.net.model.inject.model.Image;
import com.ixlera.sdk.injector.net.model.inject.model.Text;

import com.google.gson.annotations.SerializedName;

/**
 * Raw data received from the server.
 */
public class NetGenericPageData implements Parcelable {

    @SerializedName("index")
    private int index;

    /**
     * Kept as the raw string so an unrecognised type still survives parsing; getType() maps it to
     * a PageType on demand.
     */
    @SerializedName("type")
    private String rawType;

    @SerializedName("image")
    private Image image;

    @SerializedName("header")
    private Text header;

    @SerializedName("description")
    private Text description;

    @SerializedName("background")
    private Background background;

    @SerializedName("button")
    private Button button;

    @SerializedName("close_button")
    private CloseButton closeButton;

    @SerializedName("action")
    private Action action;

    @Nullable
    public Action getAction() {
        return action;
    }

    @Nullable
    public Background getBackground() {
        return background;
    }

    @Nullable
    public Button getButton() {
        return button;
    }

    @Nullable
    public CloseButton getCloseButton() {
        return closeButton;
    }

    @Nullable
    public Text getDescription() {
        return description;
    }

    @Nullable
    public Text getHeader() {
        return header;
    }

    @Nullable
    public Image getImage() {
        return image;
    }

    public int getIndex() {
        return index;
    }

    @Nullable
    public String getRawType() {
        return rawType;
    }

    /**
     * Resolves the raw string on every call and never returns null. "image_as_background" gives
     * IMAGE_AS_BACKGROUND, while a null or unmatched string gives UNKNOWN.
     */
    public PageType getType() {
        return PageType.getPageType(rawType);
    }

    // Parcelable implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order and the Parcel constructor reads them in the
        // same order, so adding a field means changing both places in step.
        dest.writeInt(this.index);
        // writeString accepts null, so a missing type round-trips as null and still resolves to
        // UNKNOWN.
        dest.writeString(this.rawType);
        dest.writeSerializable(this.image);
        dest.writeSerializable(this.header);
        dest.writeSerializable(this.description);
        dest.writeSerializable(this.background);
        dest.writeSerializable(this.button);
        dest.writeSerializable(this.closeButton);
        dest.writeSerializable(this.action);
    }

    /**
     * Used by CREATOR to restore an instance written by writeToParcel, reading each field at the
     * position it was written.
     */
    public NetGenericPageData(Parcel in) {
        this.index = in.readInt();
        this.rawType = in.readString();
        this.image = (Image) in.readSerializable();
        this.header = (Text) in.readSerializable();
        this.description = (Text) in.readSerializable();
        this.background = (Background) in.readSerializable();
        this.button = (Button) in.readSerializable();
        this.closeButton = (CloseButton) in.readSerializable();
        this.action = (Action) in.readSerializable();
    }

    /**
     * Required by the Parcelable contract so a Parcel can rebuild single instances and typed
     * arrays of this class.
     */
    public static final Creator<NetGenericPageData> CREATOR = new Creator<NetGenericPageData>() {
        @Override
        public NetGenericPageData createFromParcel(Parcel source) {
            return new NetGenericPageData(source);
        }

        @Override
        public NetGenericPageData[] newArray(int size) {
            return new NetGenericPageData[size];
        }
    };
}
