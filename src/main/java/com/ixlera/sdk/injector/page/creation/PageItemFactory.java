/*
 * Maps a generic page payload to a typed page item. The payload's type picks one of four page
 * classes, whose from method builds the typed page from the same payload, and the result is
 * wrapped in a PageItem. An unmatched type is logged with its raw text and gives null, so callers
 * must handle a null return as well as the declared ValidationException.
 */
package com.ixlera.sdk.injector.page.creation;

import com.ixlera.sdk.core.utils.Logger2;
import com.ixlera.sdk.injector.net.exception.ValidationException;
import com.ixlera.sdk.injector.net.model.inject.page.NetGenericPageData;
import com.ixlera.sdk.injector.net.model.inject.page.PageItem;
import com.ixlera.sdk.injector.net.model.inject.page.pages.ColorAsBackgroundPage;
import com.ixlera.sdk.injector.net.model.inject.page.pages.ImageAsBackgroundPage;
import com.ixlera.sdk.injector.net.model.inject.page.pages.ImageTextAtopPage;
import com.ixlera.sdk.injector.net.model.inject.page.pages.ImageTextBelowPage;

public abstract class PageItemFactory {
    public PageItem createPageItem(NetGenericPageData pushData) throws ValidationException {
        // Each case builds only its own page class; the payload is not checked here beyond its
        // type.
        switch (pushData.getType()) {
            case COLOR_AS_BACKGROUND : {
                ColorAsBackgroundPage colorAsBackgroundPage = ColorAsBackgroundPage.from(pushData);
                return new PageItem<>(colorAsBackgroundPage);
            }
            case IMAGE_AS_BACKGROUND : {
                ImageAsBackgroundPage imageAsBackgroundPage = ImageAsBackgroundPage.from(pushData);
                return new PageItem<>(imageAsBackgroundPage);
            }
            case IMAGE_TEXT_ATOP : {
                ImageTextAtopPage imageTextAtopPage = ImageTextAtopPage.from(pushData);
                return new PageItem<>(imageTextAtopPage);
            }
            case IMAGE_TEXT_BELOW : {
                ImageTextBelowPage imageTextBelowPage = ImageTextBelowPage.from(pushData);
                return new PageItem<>(imageTextBelowPage);
            }
            // Reached by any type constant without a case above. The raw type from the payload is
            // logged, because it shows the value as it was received.
            default: {
                Logger2.error("Unknown page type: " + pushData.getRawType());
                return null;
            }
        }
    }
}
