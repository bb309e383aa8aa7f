/*
 * Typed page showing an image with header and description texts, built from server data through
 * from(). from() accepts only a raw type that resolves to IMAGE_TEXT_BELOW. The constructor hands
 * the shared fields and image to ImageBasePage, keeps the two texts and then validates everything.
 * Every page made from NetGenericPageData has therefore passed validation. CREATOR and the Parcel
 * constructor rebuild a page from its parcel layout without checking it again.
 */
package com.ixlera.sdk.injector.net.model.inject.page.pages;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.ixlera.sdk.injector.net.exception.ValidationException;
import com.ixlera.sdk.injector.net.model.inject.model.Text;
import com.ixlera.sdk.injector.net.model.inject.page.NetGenericPageData;
import com.ixlera.sdk.injector.net.model.inject.page.PageType;

public class ImageTextBelowPage extends ImageBasePage {

    private static final PageType expectedType = PageType.IMAGE_TEXT_BELOW;

    private final Text header;
    private final Text description;

    /**
     * Validation waits until header and description are set, since validate() dereferences both.
     */
    private ImageTextBelowPage(@NonNull NetGenericPageData netGenericPageData) throws ValidationException {
        super(expectedType, netGenericPageData.getIndex(), netGenericPageData.getAction(), netGenericPageData.getBackground(), netGenericPageData.getButton(), netGenericPageData.getCloseButton(), netGenericPageData.getImage());
        this.header = netGenericPageData.getHeader();
        this.description = netGenericPageData.getDescription();
        validate();
    }

    @NonNull
    public static ImageTextBelowPage from(@NonNull NetGenericPageData netGenericPageData) throws ValidationException {
        // Anything that doesn't resolve to IMAGE_TEXT_BELOW, such as "image_with_text_atop" or a
        // missing type that becomes UNKNOWN, is rejected here.
        if (!expectedType.equals(netGenericPageData.getType())) {
            throw ValidationException.createWrongTypeException(expectedType.getApiName(), netGenericPageData.getType());
        }

        return new ImageTextBelowPage(netGenericPageData);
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
        // Inherited checks cover the shared fields and image; the two texts are checked after
        // them, and the first failure throws.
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
        // The texts are written last, after the layout shared with ImageBasePage, in the order the
        // Parcel constructor reads them.
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.header);
        dest.writeSerializable(this.description);
    }

    /**
     * After super(in) has read the shared fields and image, the remaining two values in the parcel
     * are header and description.
     */
    public ImageTextBelowPage(Parcel in) {
        super(in);
        this.header = (Text) in.readSerializable();
        this.description = (Text) in.readSerializable();
    }

    public static final Parcelable.Creator<ImageTextBelowPage> CREATOR = new Parcelable.Creator<ImageTextBelowPage>() {
        @Override
        public ImageTextBelowPage createFromParcel(Parcel source) {
            return new ImageTextBelowPage(source);
        }

        @Override
        public ImageTextBelowPage[] newArray(int size) {
            return new ImageTextBelowPage[size];
        }
    };
}
