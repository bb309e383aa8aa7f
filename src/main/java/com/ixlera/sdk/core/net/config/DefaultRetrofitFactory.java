/*
 * Builds the Retrofit instance used for API calls, on top of an OkHttp client with shared
 * interceptors, timeouts from the configuration and certificate pinning. The interceptor list is
 * built once, with the factory singleton, from the client session and global SDK settings. Each
 * createRetrofit call then builds a fresh OkHttp client and pinner from that list and the given
 * configuration. Pins are chosen from the default configuration's base URL, not from the
 * configuration passed in.
 */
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

import okhttp3.logging.HttpLoggingInterceptor;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class DefaultRetrofitFactory implements RetrofitFactory {
    /**
     * This field stays null until the first getInstance call.
     */
    private static RetrofitFactory instance;
    private final List<Interceptor> interceptors;

    private DefaultRetrofitFactory(List<Interceptor> interceptors) {
        this.interceptors = interceptors;
    }

    /**
     * The order of this list is the order OkHttp runs the interceptors. The logging interceptor
     * comes last, so it logs requests that already carry the auth and mobile info headers.
     */
    private static List<Interceptor> createInterceptors(ClientSession clientSession) {
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new AuthInterceptor(clientSession, DefaultApiConfiguration.getInstance().getApiVersion(), Ixlera.getAppId()));
        interceptors.add(new MobileInfoInterceptor());
        // Debug mode is read only once, when the singleton is created, so later changes do not add
        // or remove body logging.
        if (Ixlera.getIxleraDebugMode()) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            interceptors.add(loggingInterceptor);
        }

        return interceptors;
    }

    /**
     * Creates the factory on the first call, wired to the ClientSessionManager session; later
     * calls return that same instance.
     */
    public static RetrofitFactory getInstance() {
        if (instance == null) {
            instance = new DefaultRetrofitFactory(createInterceptors(ClientSessionManager.getInstance()));
        }

        return instance;
    }

    /**
     * Builds a new client on each call; the timeout values from the configuration are taken as
     * seconds.
     */
    private OkHttpClient createOkHttpClient(ApiConfiguration apiConfiguration) {
        CertificatePinner certificatePinner = buildCertificatePinner();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Added as application interceptors, so each runs once per call in list order.
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }

        return builder.connectTimeout(apiConfiguration.getConnectTimeout(), TimeUnit.SECONDS)
                .readTimeout(apiConfiguration.getReadTimeout(), TimeUnit.SECONDS)
                .connectTimeout(apiConfiguration.getConnectTimeout(), TimeUnit.SECONDS)
                .writeTimeout(apiConfiguration.getRetryDelay(), TimeUnit.SECONDS)
                .certificatePinner(certificatePinner)
                .build();
    }

    @Override
    public Retrofit createRetrofit(ApiConfiguration apiConfiguration) {
        // The client's interceptors and pins apply to every service created from this Retrofit.
        OkHttpClient okHttpClient = createOkHttpClient(apiConfiguration);

        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(apiConfiguration.getBaseUrl())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(DefaultApiConfiguration.getInstance().getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Builds the pinning rules for the API host. The branch is chosen by comparing the default
     * base URL to two fixed strings, and it must match exactly, including the trailing slash.
     */
    private CertificatePinner buildCertificatePinner() {
        CertificatePinner.Builder builder = new CertificatePinner.Builder();

        List<String> pins = Ixlera.settings.sdk.getSSLPinningPin();
        // For either fixed base URL, hard-coded pins are added for both hosts and the configured
        // pins are ignored.
        if (DefaultApiConfiguration.getInstance().getBaseUrl().equals("https://api.vendorapi.example/") || DefaultApiConfiguration.getInstance().getBaseUrl().equals("https://api.vendor.example/")) {
            builder.add("api.vendorapi.example", "sha256/MyerC+GCAGg/R7Fi9zpAItZ/JI9ZDHWH2IZvxnZGS1Y=");
            builder.add("api.vendorapi.example", "sha256/T0nc5C6ln/VeABpATkq5Kem7+6oUP6z7/vzBV2L9nHs=");
            builder.add("api.vendorapi.example", "sha256/poB6UDJ96dQZPltRFqcJPwbMmNXHWUQok7ems6bv20A=");
            builder.add("api.vendorapi.example", "sha256/07oiLyivM7OtcJ+h0Bln7AvCLVSTUK6TnImv4U+/7MI=");
            builder.add("api.vendorapi.example", "sha256/nWD1NnlRezS0Aqu4QIjblBYaxhtYS+SucQrZD7O97B0=");
            builder.add("api.vendorapi.example", "sha256/lriOyu9WY2pZOhiv3ShAIGJDigKdS+nKI6f/1clsAec=");

            builder.add("api.vendor.example", "sha256/T0nc5C6ln/VeABpATkq5Kem7+6oUP6z7/vzBV2L9nHs=");
            builder.add("api.vendor.example", "sha256/nWD1NnlRezS0Aqu4QIjblBYaxhtYS+SucQrZD7O97B0=");
            builder.add("api.vendor.example", "sha256/lriOyu9WY2pZOhiv3ShAIGJDigKdS+nKI6f/1clsAec=");

        } else {
            // For any other base URL, each configured pin is added for the host string that
            // SystemUtils.cutUrl returns for that URL. If the list is empty, no pins are added.
            for (String pin : pins) {
                builder.add(SystemUtils.cutUrl(DefaultApiConfiguration.getInstance().getBaseUrl()), pin);
            }
        }
        return builder.build();
    }
}
