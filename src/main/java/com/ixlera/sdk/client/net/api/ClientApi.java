/*
 * A Retrofit service interface for the client account HTTP endpoints, where each method returns an
 * RxJava Observable that makes the call when subscribed. Write operations post a model object as
 * the request body and return the raw ResponseBody, leaving any parsing to the caller. The two GET
 * methods return typed models. Paths are relative, so the Retrofit instance that builds this
 * interface decides the host. fetchEvents marks action and both time bounds as already encoded, so
 * callers must URL-encode them, while Retrofit encodes limit itself.
 */
package com.ixlera.sdk.client.net.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.ixlera.sdk.client.model.ChangePasswordPayload;
import com.ixlera.sdk.client.model.ClientPinConfirmationPayload;
import com.ixlera.sdk.client.model.ConfirmEmailChange;
import com.ixlera.sdk.client.model.ConfirmPhoneUpdate;
import com.ixlera.sdk.client.model.DeleteAccountByFacebook;
import com.ixlera.sdk.client.model.DeleteAccountByOAuth;
import com.ixlera.sdk.client.model.DeleteAccountRequestBody;
import com.ixlera.sdk.client.model.EmailChangeRequestBody;
import com.ixlera.sdk.client.model.GetAccountInformation;
import com.ixlera.sdk.client.model.RequestEmailChange;
import com.ixlera.sdk.client.model.RequestFacebookEmailChange;
import com.ixlera.sdk.client.model.RequestPhoneUpdate;
import com.ixlera.sdk.client.model.RequestPinBody;
import com.ixlera.sdk.client.model.UpdateAccountInformation;
import com.ixlera.sdk.client.model.client.ActivateClient;
import com.ixlera.sdk.client.model.client.ConfirmClient;
import com.ixlera.sdk.client.model.client.DeleteClientPayload;
import com.ixlera.sdk.client.model.client.RegisterClient;
import com.ixlera.sdk.client.model.events.ClientEventData;
import com.ixlera.sdk.client.model.password.PasswordResetConfirmation;
import com.ixlera.sdk.client.model.password.PasswordResetRequest;
import com.ixlera.sdk.client.model.push.RegisterForPushRequest;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * Paths fall under two prefixes, v4 and sauth. Some operations appear under both, such as account
 * deletion and the email change request, and each method reaches only the path in its own
 * annotation.
 */
public interface ClientApi {

    //FETCH

    @GET("v4/my-account/personal-information")
    io.reactivex.Observable<GetAccountInformation> getAccountInformation();

    //UPDATE

    @POST("v4/my-account/change-password")
    io.reactivex.Observable<ResponseBody> changePassword(@Body ChangePasswordPayload changePasswordPayload);

    /**
     * This is the confirmation half of PIN activation; requestPinActivation starts the flow under
     * the same sauth path.
     */
    @POST("sauth/clients/activation/by-pin-code/confirmation")
    io.reactivex.Observable<ResponseBody> confirmPinActivation(@Body ClientPinConfirmationPayload clientPinConfirmationPayload);


    /**
     * Confirmation step under v4/my-account, pairing with the v4 request path used by
     * requestEmailChangeV4.
     */
    @POST("v4/my-account/email-change/confirmation")
    io.reactivex.Observable<ResponseBody> confirmEmailChange(@Body ConfirmEmailChange confirmEmailChange);

    @POST("v4/my-account/phone-update/confirmation")
    io.reactivex.Observable<ResponseBody> confirmPhoneUpdate(@Body ConfirmPhoneUpdate confirmPhoneUpdate);

    /**
     * Provider-specific deletions sit under v4/clients rather than my-account, and each has its
     * own body type.
     */
    @POST("v4/clients/facebook/deleted")
    io.reactivex.Observable<ResponseBody> deleteAccountByFacebook(@Body DeleteAccountByFacebook deleteAccountByFacebook);

    @POST("v4/clients/oauth/deleted")
    io.reactivex.Observable<ResponseBody> deleteAccountByOAuth(@Body DeleteAccountByOAuth deleteAccountByOAuth);

    /**
     * The sauth v2 form of account deletion. deleteClientAccount posts to the v4 path with a
     * different body.
     */
    @POST("sauth/v2/my-account/delete")
    io.reactivex.Observable<ResponseBody> deleteAccount(@Body DeleteAccountRequestBody deleteAccountRequestBody);

    /**
     * The sauth v2 email change request. requestEmailChangeV4 reaches the v4 path with a
     * RequestEmailChange body.
     */
    @POST("sauth/v2/my-account/email-change/request")
    io.reactivex.Observable<ResponseBody> requestEmailChange(@Body EmailChangeRequestBody emailChangeRequestBody);

    @POST("v4/my-account/email-change/request")
    io.reactivex.Observable<ResponseBody> requestEmailChangeV4(@Body RequestEmailChange requestEmailChange);

    @POST("v4/clients/facebook/email-change/request")
    io.reactivex.Observable<ResponseBody> requestFacebookEmailChange(@Body RequestFacebookEmailChange requestFacebookEmailChange);

    @POST("v4/my-account/phone-update/request")
    io.reactivex.Observable<ResponseBody> requestPhoneUpdate(@Body RequestPhoneUpdate requestPhoneUpdate);

    @POST("sauth/clients/activation/by-pin-code/request")
    io.reactivex.Observable<ResponseBody> requestPinActivation(@Body RequestPinBody requestPinBody);

    /**
     * Same path as getAccountInformation; only the HTTP method tells a read (GET) from an update
     * (POST).
     */
    @POST("v4/my-account/personal-information")
    io.reactivex.Observable<ResponseBody> updateAccount(@Body UpdateAccountInformation updateAccountInformation);


    /**
     * Activation is split into request and confirmation endpoints; confirmAccount posts the
     * ConfirmClient body to the second one.
     */
    @POST("v4/clients/activation/request")
    io.reactivex.Observable<ResponseBody> activateAccount(@Body ActivateClient activateClient);

    @POST("v4/clients/activation/confirmation")
    io.reactivex.Observable<ResponseBody> confirmAccount(@Body ConfirmClient confirmClient);

    @POST("v4/my-account/delete")
    io.reactivex.Observable<ResponseBody> deleteClientAccount(@Body DeleteClientPayload deleteClientPayload);

    @POST("v4/clients/registered")
    io.reactivex.Observable<ResponseBody> registerAccount(@Body RegisterClient registerClient);

    /**
     * Pairs with requestPasswordReset below; both sit under v4/clients/password-reset.
     */
    @POST("v4/clients/password-reset/confirmation")
    io.reactivex.Observable<ResponseBody> confirmPasswordReset(@Body PasswordResetConfirmation passwordResetConfirmation);

    @POST("v4/clients/password-reset/request")
    io.reactivex.Observable<ResponseBody> requestPasswordReset(@Body PasswordResetRequest passwordResetRequest);

    /**
     * The uuid argument fills the {uuid} segment, and Retrofit percent-encodes it because encoded
     * is not set.
     */
    @POST("v4/clients/by-uuid/{uuid}/linked-devices")
    io.reactivex.Observable<ResponseBody> registerForPush(@Path("uuid") String uuid, @Body RegisterForPushRequest registerForPushRequest);

    //EVENTS

    @GET("v4/events")
    io.reactivex.Observable<List<ClientEventData>> fetchEvents(@Query(encoded = true, value = "action") String name,
                                            @Query(encoded = true, value = "time[from]") String timeFrom,
                                            @Query(encoded = true, value = "time[to]") String timeTo,
                                            @Query("limit") int limit);
}
