/*
 * Shared base for the typed page models built from server data. It holds the fields every page
 * kind has: index, type, an optional action, background, button and close button. It validates
 * these fields, maps the concrete page to its UI fragment, and fixes the parcel layout that
 * subclasses extend. Subclass constructors pass these values up through super and append their own
 * fields after super.writeToParcel. The read order in the Parcel constructor must therefore match
 * the write order exactly, or every later field decodes as the wrong thing.
 */
package com.ixlera.sdk.injector.net.model.inject.page;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixlera.sdk.injector.net.exception.Validable;
import com.ixlera.sdk.injector.net.exception.ValidationException;
import com.ixlera.sdk.injector.net.model.Action;
import com.ixlera.sdk.injector.net.model.inject.model.Background;
import com.ixlera.sdk.injector.net.model.inject.model.Button;
import com.ixlera.sdk.injector.net.model.inject.model.CloseButton;
import com.ixlera.sdk.injector.net.model.inject.page.pages.ColorAsBackgroundPage;
import com.ixlera.sdk.injector.net.model.inject.page.pages.ImageAsBackgroundPage;
import com.ixlera.sdk.injector.net.model.inject.page.pages.ImageTextAtopPage;
import com.ixlera.sdk.injector.net.model.inject.page.pages.ImageTextBelowPage;
import com.ixlera.sdk.injector.ui.pages.ColorAsBackgroundFragment;
import com.ixlera.sdk.injector.ui.pages.ImageAsBackgroundFragment;
import com.ixlera.sdk.injector.ui.pages.ImageTextAtopFragment;
import com.ixlera.sdk.injector.ui.pages.ImageTextBelowFragment;

public abstract class BasePage implements Parcelable, Validable {

    private final int index;
    private final PageType pageType;
    private final Action action;
    private final Background background;
    private final Button button;
    private final CloseButton closeButton;

    public BasePage(PageType pageType, int index, Action action, Background background, Button button, CloseButton closeButton) {
        this.pageType = pageType;
        this.index = index;
        this.action = action;
        this.closeButton = closeButton;
        this.background = background;
        this.button = button;
    }

    @Nullable
    public Action getAction() {
        return action;
    }

    @NonNull
    public Background getBackground() {
        return background;
    }

    @NonNull
    public Button getButton() {
        return button;
    }

    @NonNull
    public CloseButton getCloseButton() {
        return closeButton;
    }

    /**
     * Picks the fragment by testing the runtime subclass. ImageAsBackgroundPage,
     * ImageTextAtopPage, ColorAsBackgroundPage and ImageTextBelowPage each get their own fragment
     * through newInstance, and any other subclass yields null, so a new page kind needs a branch
     * here before it can be shown.
     */
    public Fragment getFragment() {
        if (this instanceof ImageAsBackgroundPage) {
            return ImageAsBackgroundFragment.newInstance(((ImageAsBackgroundPage) this));
        } else if (this instanceof ImageTextAtopPage) {
            return ImageTextAtopFragment.newInstance(((ImageTextAtopPage) this));
        } else if (this instanceof ColorAsBackgroundPage) {
            return ColorAsBackgroundFragment.newInstance(((ColorAsBackgroundPage) this));
        } else if (this instanceof ImageTextBelowPage) {
            return ImageTextBelowFragment.newInstance(((ImageTextBelowPage) this));
        }
        return null;
    }

    public int getIndex() {
        return index;
    }

    @NonNull
    public PageType getPageType() {
        return pageType;
    }

    @Override
    public void validate() throws ValidationException {
        // The action is the only optional part. Background, button and close button are validated
        // without a null check, so they must be present by the time validate() runs.
        if (action != null) {
            action.validate();
        }
        background.validate();
        button.validate();
        closeButton.validate();
    }

    // Parcelable implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is index, action, background, page type ordinal, button, close button; the
        // Parcel constructor reads in exactly this order and subclasses append after it.
        dest.writeInt(this.index);
        dest.writeSerializable(this.action);
        dest.writeSerializable(this.background);
        // The enum travels as its ordinal, with -1 standing for a null type; for example
        // IMAGE_AS_BACKGROUND is written as 1, so reordering PageType constants changes how a
        // written parcel decodes.
        dest.writeInt(this.pageType == null ? -1 : this.pageType.ordinal());
        dest.writeSerializable(this.button);
        dest.writeSerializable(this.closeButton);
    }

    /**
     * Rebuilds the common fields from a parcel produced by writeToParcel; subclass Parcel
     * constructors call this first and then read their own trailing fields. No validation runs on
     * this path.
     */
    public BasePage(Parcel in) {
        this.index = in.readInt();
        this.action = (Action) in.readSerializable();
        this.background = (Background) in.readSerializable();
        int tmpPageType = in.readInt();
        // Maps -1 back to null; any other value indexes PageType.values(), so 0 becomes
        // COLOR_AS_BACKGROUND.
        this.pageType = tmpPageType == -1 ? null : PageType.values()[tmpPageType];
        this.button = (Button) in.readSerializable();
        this.closeButton = (CloseButton) in.readSerializable();
    }
}
