/*
 * A TokenStrategy whose refresh clears the database event storage rather than restoring a token;
 * the constructor's version argument is not kept.
 */
package com.ixlera.sdk.core.types.model.restore;

import com.ixlera.sdk.event.storage.EventStorage;
import com.ixlera.sdk.event.storage.database.DatabaseEventStorage;

public class TokenDelegate extends TokenStrategy {

    public final EventStorage tracker = DatabaseEventStorage.getInstance();

    public TokenDelegate(int appVersion) {

    }

    @Override
    public void refresh() {
        tracker.clear();
    }
}
