/*
 * OkHttp interceptor that adds a Mobile-Info header describing the device and OS to every request.
 * The header value is built once, in the constructor, from android.os.Build, and the same string
 * is reused for each call.
 */
package com.ixlera.sdk.core.net.interceptor;

import java.io.IOException;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public class MobileInfoInterceptor implements Interceptor {

    private final String mobileInfo;

    public MobileInfoInterceptor() {
        // Fields are joined with semicolons in a fixed order; for example, on a device at API
        // level 33 the value starts with "android;33;".
        mobileInfo = "android" +
            ";" + android.os.Build.VERSION.SDK_INT +
            ";" + android.os.Build.VERSION.INCREMENTAL +
            ";" + android.os.Build.VERSION.RELEASE +
            ";" + android.os.Build.MODEL +
            ";" + android.os.Build.MANUFACTURER +
            ";4.4.0"; // platform; API level; incremental build; OS release; device model; device vendor; SDK version
    }

    private Request addMobileInfo(Request request) {
        Request.Builder builder = request.newBuilder();
        // header() replaces any existing Mobile-Info value instead of adding a second one.
        builder.header(
            "Mobile-Info",
            mobileInfo
        );
        return builder.build();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(addMobileInfo(chain.request()));
    }
}
