/*
 * Maps host platform identifier strings to enum constants and falls back to UNKNOWN for any string
 * that matches none of them.
 */
package com.ixlera.sdk.core.types.enums;

public enum HostApplicationType {
    UNKNOWN("unknown_host"),
    NATIVE_ANDROID("native_android_host"),
    REACT_NATIVE("react_native_host"),
    FLUTTER("flutter_host"),
    XAMARIN("xamarin_host"),
    OTHER("other_host");
    
    private final String hostType;

    private HostApplicationType(String hostType) {
        this.hostType = hostType;
    }

    /**
     * Linear scan over values(): "flutter_host" returns FLUTTER, while "abc" or null returns
     * UNKNOWN, because equals on a constant's string is false for null.
     */
    public static HostApplicationType getByHostType(String hostType) {
        for (HostApplicationType hostApplicationType : values()) {
            if (hostApplicationType.getHostType().equals(hostType)) {
                return hostApplicationType;
            }
        }
        return UNKNOWN;
    }

    public String getHostType() {
        return this.hostType;
    }
}
