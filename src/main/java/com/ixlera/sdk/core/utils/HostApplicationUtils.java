/*
 * Reads host application details from the AppVersionPreferences singleton. The name comes from
 * getLastSdkVersion, and the type is the stored host type looked up through
 * HostApplicationType.getByHostType.
 */
package com.ixlera.sdk.core.utils;

import com.ixlera.sdk.core.storage2.AppVersionPreferences;
import com.ixlera.sdk.core.types.enums.HostApplicationType;

public class HostApplicationUtils {


    /**
     * The fields are static and final and are set once, on first access, so later preference
     * changes are not reflected in them.
     */
    public interface HostApplicationInfo {
        String hostApplicationName = getHostApplicationName();
        HostApplicationType hostApplicationType = getHostApplicationType();
    }


    public static String getHostApplicationName() {
        return resolveHostApplicationName();
    }

    public static HostApplicationType getHostApplicationType() {
        return resolveHostApplicationType();
    }

    private static HostApplicationType resolveHostApplicationType(){
        return HostApplicationType.getByHostType(AppVersionPreferences.getInstance().getHostApplicationType());
    }


    private static String resolveHostApplicationName() {
        return AppVersionPreferences.getInstance().getLastSdkVersion();
    }


}
