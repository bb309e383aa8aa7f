/*
 * Typed page whose content is only the image from ImageBasePage, on top of the shared fields. It
 * is built from server data only through from() after a type check. It adds no fields of its own,
 * so its validation and parcel layout are exactly those of ImageBasePage, and the overrides here
 * only delegate.
 */
package com.ixlera.sdk.injector.net.model.inject.page.pages;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.ixlera.sdk.injector.net.exception.ValidationException;
import com.ixlera.sdk.injector.net.model.inject.page.NetGenericPageData;
import com.ixlera.sdk.injector.net.model.inject.page.PageType;

public class ImageAsBackgroundPage extends ImageBasePage {

    private static final PageType expectedType = PageType.IMAGE_AS_BACKGROUND;

    /**
     * Header and description in the raw data are not used for this kind; only the image is passed
     * on. validate() runs once the super constructor has stored every field.
     */
    private ImageAsBackgroundPage(@NonNull NetGenericPageData netGenericPageData) throws ValidationException {
        super(expectedType, netGenericPageData.getIndex(), netGenericPageData.getAction(), netGenericPageData.getBackground(), netGenericPageData.getButton(), netGenericPageData.getCloseButton(), netGenericPageData.getImage());
        validate();
    }

    @NonNull
    public static ImageAsBackgroundPage from(@NonNull NetGenericPageData netGenericPageData) throws ValidationException {
        // Rejects any resolved type other than IMAGE_AS_BACKGROUND, including UNKNOWN for a
        // missing or unrecognised raw type.
        if (!expectedType.equals(netGenericPageData.getType())) {
            throw ValidationException.createWrongTypeException(expectedType.getApiName(), netGenericPageData.getType());
        }

        return new ImageAsBackgroundPage(netGenericPageData);
    }

    @Override
    public void validate() throws ValidationException {
        super.validate();
    }

    // Parcelable implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * The layout is inherited unchanged, so this reads the BasePage fields and then the image.
     */
    public ImageAsBackgroundPage(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ImageAsBackgroundPage> CREATOR = new Parcelable.Creator<ImageAsBackgroundPage>() {
        @Override
        public ImageAsBackgroundPage createFromParcel(Parcel source) {
            return new ImageAsBackgroundPage(source);
        }

        @Override
        public ImageAsBackgroundPage[] newArray(int size) {
            return new ImageAsBackgroundPage[size];
        }
    };
}
