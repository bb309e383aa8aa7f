package com.ixlera.sdk.core.types.enums;

/**
 * Push messaging service of the device: Google (GMS) or Huawei (HMS).
 */
public enum MessagingServiceType {
    GMS,
    HMS
}
