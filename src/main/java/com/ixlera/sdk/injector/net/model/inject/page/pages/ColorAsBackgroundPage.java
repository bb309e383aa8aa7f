/*
 * Typed page with a colour background plus header and description texts, built from server data
 * through from(). from() first checks that the raw type resolves to COLOR_AS_BACKGROUND. The
 * private constructor then copies the shared fields up to BasePage, stores the two texts and
 * validates the whole page. Any instance made from NetGenericPageData has therefore passed
 * validation. The Parcel constructor and CREATOR rebuild a page without validating it again.
 */
package com.ixlera.sdk.injector.net.model.inject.page.pages;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.ixlera.sdk.injector.net.exception.ValidationException;
import com.ixlera.sdk.injector.net.model.inject.model.Text;
import com.ixlera.sdk.injector.net.model.inject.page.BasePage;
import com.ixlera.sdk.injector.net.model.inject.page.NetGenericPageData;
import com.ixlera.sdk.injector.net.model.inject.page.PageType;

public class ColorAsBackgroundPage extends BasePage {

    private static final PageType expectedType = PageType.COLOR_AS_BACKGROUND;

    private final Text header;
    private final Text description;

    /**
     * validate() runs last, after header and description are assigned, because it reads them;
     * calling it any earlier would see them unset.
     */
    private ColorAsBackgroundPage(@NonNull NetGenericPageData netGenericPageData) throws ValidationException {
        super(expectedType, netGenericPageData.getIndex(), netGenericPageData.getAction(), netGenericPageData.getBackground(), netGenericPageData.getButton(), netGenericPageData.getCloseButton());
        this.header = netGenericPageData.getHeader();
        this.description = netGenericPageData.getDescription();
        validate();
    }

    @NonNull
    public static ColorAsBackgroundPage from(@NonNull NetGenericPageData netGenericPageData) throws ValidationException {
        // getType() never returns null, so a missing or unknown type fails here with a wrong-type
        // exception instead of reaching the constructor.
        if (!expectedType.equals(netGenericPageData.getType())) {
            throw ValidationException.createWrongTypeException(expectedType.getApiName(), netGenericPageData.getType());
        }

        return new ColorAsBackgroundPage(netGenericPageData);
    }

    @NonNull
    public Text getDescription() {
        return description;
    }

    @NonNull
    public Text getHeader() {
        return header;
    }

    @Override
    public void validate() throws ValidationException {
        // Checks the shared fields first, then header, then description; the first failing part
        // throws and the rest are not checked.
        super.validate();
        this.header.validate();
        this.description.validate();
    }

    // Parcelable implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The texts follow the BasePage fields, matching the order in which the Parcel constructor
        // reads them.
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.header);
        dest.writeSerializable(this.description);
    }

    /**
     * Reads the BasePage fields through super(in), then the two texts in the order writeToParcel
     * wrote them.
     */
    public ColorAsBackgroundPage(Parcel in) {
        super(in);
        this.header = (Text) in.readSerializable();
        this.description = (Text) in.readSerializable();
    }

    public static final Parcelable.Creator<ColorAsBackgroundPage> CREATOR = new Parcelable.Creator<ColorAsBackgroundPage>() {
        @Override
        public ColorAsBackgroundPage createFromParcel(Parcel source) {
            return new ColorAsBackgroundPage(source);
        }

        @Override
        public ColorAsBackgroundPage[] newArray(int size) {
            return new ColorAsBackgroundPage[size];
        }
    };
}
