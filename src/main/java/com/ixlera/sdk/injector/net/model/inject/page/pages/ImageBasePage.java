/*
 * Abstract layer for page kinds that show an image. It adds the image to the shared BasePage
 * fields and validates it after them. It writes the image to the parcel right after the BasePage
 * layout, so subclasses append their own fields behind it.
 */
package com.ixlera.sdk.injector.net.model.inject.page.pages;

import android.os.Parcel;

import androidx.annotation.Nullable;

import com.ixlera.sdk.injector.net.exception.ValidationException;
import com.ixlera.sdk.injector.net.model.Action;
import com.ixlera.sdk.injector.net.model.inject.model.Background;
import com.ixlera.sdk.injector.net.model.inject.model.Button;
import com.ixlera.sdk.injector.net.model.inject.model.CloseButton;
import com.ixlera.sdk.injector.net.model.inject.model.Image;
import com.ixlera.sdk.injector.net.model.inject.page.BasePage;
import com.ixlera.sdk.injector.net.model.inject.page.PageType;

public abstract class ImageBasePage extends BasePage {
    /**
     * validate() calls image.validate() with no null check, so any page built through validation
     * needs an image.
     */
    private final Image image;

    public ImageBasePage(PageType pageType, int index, Action action, Background background, Button button, CloseButton closeButton, Image image) {
        super(pageType, index, action, background, button, closeButton);
        this.image = image;
    }

    @Nullable
    public Image getImage() {
        return image;
    }

    @Override
    public void validate() throws ValidationException {
        // Shared fields are checked before the image, so a bad background or button is reported
        // ahead of a bad image.
        super.validate();
        this.image.validate();
    }

    // Parcelable implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written immediately after the BasePage fields; the Parcel constructor reads the image at
        // the same position before any subclass fields.
        dest.writeSerializable(this.image);
    }

    public ImageBasePage(Parcel in) {
        super(in);
        // Read after super(in) so the position matches writeToParcel; subclasses then continue
        // reading from here.
        this.image = (Image) in.readSerializable();
    }

    public static final Creator<ImageTextBelowPage> CREATOR = new Creator<ImageTextBelowPage>() {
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
