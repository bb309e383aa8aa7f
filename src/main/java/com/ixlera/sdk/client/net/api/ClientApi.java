package com.ixlera.sdk.client.net.api;

import b70.a_2;
import b70.f_2;
import b70.o_2;
import b70.s_2;
import b70.t_2;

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

import y30.e0_2;

/**
 * Retrofit-style endpoint definitions; each annotation gives the HTTP method and the path relative
 * to the configured base URL, and the body annotation marks the serialised payload.
 */
public interface ClientApi {

    //FETCH

    @f_2("v4/my-account/personal-information")
    n10.f_2<GetAccountInformation> getAccountInformation();

    //UPDATE

    @o_2("v4/my-account/change-password")
    n10.f_2<e0_2> changePassword(@a_2 ChangePasswordPayload changePasswordPayload);

    /**
     * The PIN activation calls use the sauth prefix, unlike most endpoints here, which use v4.
     */
    @o_2("sauth/clients/activation/by-pin-code/confirmation")
    n10.f_2<e0_2> confirmPinActivation(@a_2 ClientPinConfirmationPayload clientPinConfirmationPayload);


    @o_2("v4/my-account/email-change/confirmation")
    n10.f_2<e0_2> confirmEmailChange(@a_2 ConfirmEmailChange confirmEmailChange);

    @o_2("v4/my-account/phone-update/confirmation")
    n10.f_2<e0_2> confirmPhoneUpdate(@a_2 ConfirmPhoneUpdate confirmPhoneUpdate);

    @o_2("v4/clients/facebook/deleted")
    n10.f_2<e0_2> deleteAccountByFacebook(@a_2 DeleteAccountByFacebook deleteAccountByFacebook);

    @o_2("v4/clients/oauth/deleted")
    n10.f_2<e0_2> deleteAccountByOAuth(@a_2 DeleteAccountByOAuth deleteAccountByOAuth);

    /**
     * Two account deletion endpoints exist, on sauth v2 and on v4 (deleteClientAccount), each with
     * its own payload type.
     */
    @o_2("sauth/v2/my-account/delete")
    n10.f_2<e0_2> deleteAccount(@a_2 DeleteAccountRequestBody deleteAccountRequestBody);

    /**
     * Two email change request endpoints exist, on sauth v2 and on v4 (requestEmailChangeV4), each
     * with a different body type.
     */
    @o_2("sauth/v2/my-account/email-change/request")
    n10.f_2<e0_2> requestEmailChange(@a_2 EmailChangeRequestBody emailChangeRequestBody);

    @o_2("v4/my-account/email-change/request")
    n10.f_2<e0_2> requestEmailChangeV4(@a_2 RequestEmailChange requestEmailChange);

    @o_2("v4/clients/facebook/email-change/request")
    n10.f_2<e0_2> requestFacebookEmailChange(@a_2 RequestFacebookEmailChange requestFacebookEmailChange);

    @o_2("v4/my-account/phone-update/request")
    n10.f_2<e0_2> requestPhoneUpdate(@a_2 RequestPhoneUpdate requestPhoneUpdate);

    @o_2("sauth/clients/activation/by-pin-code/request")
    n10.f_2<e0_2> requestPinActivation(@a_2 RequestPinBody requestPinBody);

    /**
     * Posts to the same path that getAccountInformation reads, differing only by HTTP method.
     */
    @o_2("v4/my-account/personal-information")
    n10.f_2<e0_2> updateAccount(@a_2 UpdateAccountInformation updateAccountInformation);


    @o_2("v4/clients/activation/request")
    n10.f_2<e0_2> activateAccount(@a_2 ActivateClient activateClient);

    @o_2("v4/clients/activation/confirmation")
    n10.f_2<e0_2> confirmAccount(@a_2 ConfirmClient confirmClient);

    @o_2("v4/my-account/delete")
    n10.f_2<e0_2> deleteClientAccount(@a_2 DeleteClientPayload deleteClientPayload);

    @o_2("v4/clients/registered")
    n10.f_2<e0_2> registerAccount(@a_2 RegisterClient registerClient);

    @o_2("v4/clients/password-reset/confirmation")
    n10.f_2<e0_2> confirmPasswordReset(@a_2 PasswordResetConfirmation passwordResetConfirmation);

    @o_2("v4/clients/password-reset/request")
    n10.f_2<e0_2> requestPasswordReset(@a_2 PasswordResetRequest passwordResetRequest);

    /**
     * The uuid is inserted into the path, so it must be non-null for the request URL to be built.
     */
    @o_2("v4/clients/by-uuid/{uuid}/linked-devices")
    n10.f_2<e0_2> registerForPush(@s_2("uuid") String uuid, @a_2 RegisterForPushRequest registerForPushRequest);

    //EVENTS

    @f_2("v4/events")
    n10.f_2<List<ClientEventData>> fetchEvents(@t_2(encoded = true, value = "action") String name,
                                            @t_2(encoded = true, value = "time[from]") String timeFrom,
                                            @t_2(encoded = true, value = "time[to]") String timeTo,
                                            @t_2("limit") int limit);
}
