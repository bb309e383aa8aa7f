package com.ixlera.sdk.core.net.config;

import com.ixlera.sdk.client.session.ClientSession;
import com.ixlera.sdk.client.session.ClientSessionManager;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.api.ApiConfiguration;
import com.ixlera.sdk.core.api.DefaultApiConfiguration;
import com.ixlera.sdk.core.net.interceptor.AuthInterceptor;
import com.ixlera.sdk.core.net.interceptor.MobileInfoInterceptor;
import com.ixlera.sdk.core.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import m40.a_2;

import y30.g_2;
import y30.w_2;
import y30.z_2;

import y60.u_2;

import z60.h_2;

/**
 * Lazily created singleton that holds the interceptor list shared by every client it builds.
 */
public class DefaultRetrofitFactory implements RetrofitFactory {
    private static RetrofitFactory instance;
    private final List<w_2> interceptors;

    private DefaultRetrofitFactory(List<w_2> interceptors) {
        this.interceptors = interceptors;
    }

    /**
     * Order matters: auth headers come first, then Mobile-Info, and the logger last so it sees the
     * headers of both.
     */
    private static List<w_2> createInterceptors(ClientSession clientSession) {
        List<w_2> interceptors = new ArrayList<>();
        interceptors.add(new AuthInterceptor(clientSession, DefaultApiConfiguration.getInstance().getApiVersion(), Ixlera.getAppId()));
        interceptors.add(new MobileInfoInterceptor());
        // Bodies are logged only in debug mode, since they include tokens and passwords.
        if (Ixlera.getIxleraDebugMode()) {
            a_2 loggingInterceptor = new a_2();
            loggingInterceptor.c(a_2.a_3.BODY);
            interceptors.add(loggingInterceptor);
        }

        return interceptors;
    }

    /**
     * Not synchronized, so two threads racing on the first call could each create an instance.
     */
    public static RetrofitFactory getInstance() {
        if (instance == null) {
            instance = new DefaultRetrofitFactory(createInterceptors(ClientSessionManager.getInstance()));
        }

        return instance;
    }

    private z_2 createOkHttpClient(ApiConfiguration apiConfiguration) {
        g_2 certificatePinner = buildCertificatePinner();
        z_2.a_2 builder = new z_2.a_2();

        // Interceptors are added in list order, which is also the order they run in.
        for (w_2 interceptor : interceptors) {
            builder.a(interceptor);
        }

        // The connect timeout is set twice to the same value; the retry delay is given to K.
        return builder.e(apiConfiguration.getConnectTimeout(), TimeUnit.SECONDS)
                .J(apiConfiguration.getReadTimeout(), TimeUnit.SECONDS)
                .e(apiConfiguration.getConnectTimeout(), TimeUnit.SECONDS)
                .K(apiConfiguration.getRetryDelay(), TimeUnit.SECONDS)
                .d(certificatePinner)
                .b();
    }

    @Override
    public u_2 createRetrofit(ApiConfiguration apiConfiguration) {
        z_2 okHttpClient = createOkHttpClient(apiConfiguration);

        return new u_2.b_2()
                .g(okHttpClient)
                .c(apiConfiguration.getBaseUrl())
                .b(a70.a_2.f(DefaultApiConfiguration.getInstance().getGson()))
                .a(h_2.d())
                .e();
    }

    private g_2 buildCertificatePinner() {
        g_2.a_2 builder = new g_2.a_2();

        List<String> pins = Ixlera.settings.sdk.getSSLPinningPin();
        // For either of the two known base URLs a built-in pin list is used and the configured
        // pins are ignored.
        if (DefaultApiConfiguration.getInstance().getBaseUrl().equals("https://api.vendorapi.example/") || DefaultApiConfiguration.getInstance().getBaseUrl().equals("https://api.vendor.example/")) {
            builder.a("api.vendorapi.example", "sha256/MyerC+GCAGg/R7Fi9zpAItZ/JI9ZDHWH2IZvxnZGS1Y=");
            builder.a("api.vendorapi.example", "sha256/T0nc5C6ln/VeABpATkq5Kem7+6oUP6z7/vzBV2L9nHs=");
            builder.a("api.vendorapi.example", "sha256/poB6UDJ96dQZPltRFqcJPwbMmNXHWUQok7ems6bv20A=");
            builder.a("api.vendorapi.example", "sha256/07oiLyivM7OtcJ+h0Bln7AvCLVSTUK6TnImv4U+/7MI=");
            builder.a("api.vendorapi.example", "sha256/nWD1NnlRezS0Aqu4QIjblBYaxhtYS+SucQrZD7O97B0=");
            builder.a("api.vendorapi.example", "sha256/lriOyu9WY2pZOhiv3ShAIGJDigKdS+nKI6f/1clsAec=");

            // The second host gets only three of the six pins set for the first.
            builder.a("api.vendor.example", "sha256/T0nc5C6ln/VeABpATkq5Kem7+6oUP6z7/vzBV2L9nHs=");
            builder.a("api.vendor.example", "sha256/nWD1NnlRezS0Aqu4QIjblBYaxhtYS+SucQrZD7O97B0=");
            builder.a("api.vendor.example", "sha256/lriOyu9WY2pZOhiv3ShAIGJDigKdS+nKI6f/1clsAec=");

        } else {
            // For any other base URL each configured pin is bound to the host taken from the base
            // URL; an empty list adds no pins.
            for (String pin : pins) {
                builder.a(SystemUtils.cutUrl(DefaultApiConfiguration.getInstance().getBaseUrl()), pin);
            }
        }
        return builder.b();
    }
}
