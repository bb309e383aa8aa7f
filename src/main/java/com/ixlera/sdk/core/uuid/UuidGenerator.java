/*
 * Makes name-based (version 3, MD5) UUID strings from text joined with the device's Android ID, so
 * the same input on the same device always gives the same UUID.
 */
package com.ixlera.sdk.core.uuid;

import com.ixlera.sdk.core.utils.DeviceUtils;

import java.util.UUID;

public class UuidGenerator {

    public static String generateUuidFromString(String uuid) {
        return UUID.nameUUIDFromBytes((uuid + DeviceUtils.getAndroidId()).getBytes()).toString();
    }

    public static String generateUuid() {
        // The time is taken in whole seconds, so two calls within the same second on one device
        // return the same UUID.
        return UUID.nameUUIDFromBytes((Long.toString(System.currentTimeMillis() / 1000) + DeviceUtils.getAndroidId()).getBytes()).toString();
    }

}
