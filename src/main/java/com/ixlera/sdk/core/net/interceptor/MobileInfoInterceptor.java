package com.ixlera.sdk.core.net.interceptor;

import y30.b0_2;
import y30.d0_2;
import y30.w_2;

/**
 * Adds a Mobile-Info header describing the device and SDK version to every request.
 */
public class MobileInfoInterceptor implements w_2 {

    private final String mobileInfo;

    public MobileInfoInterceptor() {
        // The string is built once in the constructor, since Build values do not change while the
        // process runs.
        mobileInfo = "android" +
            ";" + android.os.Build.VERSION.SDK_INT +
            ";" + android.os.Build.VERSION.INCREMENTAL +
            ";" + android.os.Build.VERSION.RELEASE +
            ";" + android.os.Build.MODEL +
            ";" + android.os.Build.MANUFACTURER +
            ";4.4.0"; // platform; API level; incremental build; OS release; device model; device vendor; SDK version
    }

    private b0_2 addMobileInfo(b0_2 request) {
        b0_2.a_2 builder = request.i();
        builder.d(
            "Mobile-Info",
            mobileInfo
        );
        return builder.b();
    }

    @Override
    public d0_2 intercept(w_2.a_2 chain) {
        return chain.a(addMobileInfo(chain.j()));
    }
}
