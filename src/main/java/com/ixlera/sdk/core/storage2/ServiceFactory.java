/*
 * Supplies a ClientEntity, either for given SessionData or, through getDefault, without any
 * argument.
 */
package com.ixlera.sdk.core.storage2;

import com.ixlera.sdk.client.session.SessionData;
import com.ixlera.sdk.core.database.ClientEntity;

public interface ServiceFactory {
    ClientEntity getFor(SessionData sessionData);
    ClientEntity getDefault();
}
