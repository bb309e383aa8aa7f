package com.ixlera.sdk.client.account;

import com.ixlera.sdk.client.model.DeleteAccountRequestBody;
import com.ixlera.sdk.client.model.EmailChangeRequestBody;
import com.ixlera.sdk.client.model.GetAccountInformation;
import com.ixlera.sdk.client.model.UpdateAccountInformation;
import com.ixlera.sdk.client.model.client.ActivateClient;
import com.ixlera.sdk.client.model.client.RegisterClient;
import com.ixlera.sdk.client.model.events.ClientEventData;
import com.ixlera.sdk.client.model.password.PasswordResetConfirmation;
import com.ixlera.sdk.client.model.password.PasswordResetRequest;
import com.ixlera.sdk.client.model.push.RegisterForPushRequest;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * Service responsible for the client account activities.
 */
public interface AccountService {

    /**
     * Sends a request to change email address.
     *
     * @param refreshToken refresh token value
     * @param clientId     client identifier
     * @param accessToken  access token value
     * @param newEmail     new email address
     * @return observable of the response
     */
    Observable<ResponseBody> requestEmailChangeV4(String refreshToken, String clientId, String accessToken, String newEmail);

    /**
     * Sends a request to change email address.
     *
     * @param emailChangeRequestBody body object
     * @return observable of the response
     */
    Observable<ResponseBody> requestEmailChange(EmailChangeRequestBody emailChangeRequestBody);

    /**
     * Sends a request to change email address of a Facebook account.
     *
     * @param facebookToken facebook token
     * @param uuid          client identifier
     * @param newEmail      new email address
     * @return observable of the response
     */
    Observable<ResponseBody> requestFacebookEmailChange(String facebookToken, String uuid, String newEmail);

    /**
     * Confirms the change of the client's email address.
     *
     * @param token               the e-mail change token received by a client
     * @param newsletterAgreement newsletter agreement
     * @return observable of the response
     */
    Observable<ResponseBody> confirmEmailChange(String token, boolean newsletterAgreement);

    /**
     * Deletes the account.
     *
     * @param deleteAccountRequestBody body object
     * @return observable of the response
     */
    Observable<ResponseBody> deleteAccount(DeleteAccountRequestBody deleteAccountRequestBody);

    /**
     * Deletes a Facebook account.
     *
     * @param facebookToken facebook token
     * @param idToken       id token
     * @param uuid          client identifier
     * @return observable of the response
     */
    Observable<ResponseBody> deleteAccountByFacebook(String facebookToken, String idToken, String uuid);

    /**
     * Requests a PIN.
     *
     * @param refreshToken refresh token value
     * @param uuid         client identifier
     * @param accessToken  access token value
     * @return observable of the response
     */
    Observable<ResponseBody> requestPinActivation(String refreshToken, String uuid, String accessToken);

    /**
     * Confirms a PIN.
     *
     * @param accessToken  access token value
     * @param clientId     client identifier
     * @param refreshToken refresh token value
     * @param deviceId     device identifier
     * @return observable of the response
     */
    Observable<ResponseBody> confirmPinActivation(String accessToken, String clientId, String refreshToken, String deviceId);

    /**
     * Deletes an OAuth account.
     *
     * @param accessToken   access token value
     * @param deviceId      device identifier
     * @param facebookToken facebook token
     * @return observable of the response
     */
    Observable<ResponseBody> deleteAccountByOAuth(String accessToken, String deviceId, String facebookToken);

    /**
     * Deletes client account
     *
     * @param loyaltyCardId loyalty card identifier
     * @return observable of the response
     */
    Observable<ResponseBody> deleteClientAccount(String loyaltyCardId);

    /**
     * Updates client's profile with the supplied information.
     *
     * @param updateAccountInformation account information payload
     * @return observable of the response
     */
    Observable<ResponseBody> updateAccount(UpdateAccountInformation updateAccountInformation);

    /**
     * Change password request.
     *
     * @param oldPassword old password
     * @param newPassword new password
     * @param clientId    client identifier
     * @return observable of the response
     */
    Observable<ResponseBody> changePassword(final String oldPassword, final String newPassword, final String clientId);

    /**
     * Phone number update request.
     *
     * @param phone phone number
     * @param token token value
     * @return observable of the response
     */
    Observable<ResponseBody> requestPhoneUpdate(String phone, String token);

    /**
     * Confirmation of phone number update.
     *
     * @param phone    phone number
     * @param smsCode  code received by SMS
     * @param clientId client identifier
     * @param change   change flag
     * @return observable of the response
     */
    Observable<ResponseBody> confirmPhoneUpdate(final String phone, String smsCode, String clientId, Boolean change);

    /**
     * Returns client's account information.
     *
     * @return observable of {@link GetAccountInformation}
     */
    Observable<GetAccountInformation> getAccountInformation();

    /**
     * Activates client's account.
     *
     * @param activateClient the activate client payload
     * @return observable of the response
     */
    Observable<ResponseBody> activateAccount(ActivateClient activateClient);

    /**
     * Confirms client's registration with the registration hash code.
     *
     * @param registrationHash the registration hash code
     * @return observable of the response
     */
    Observable<ResponseBody> confirmAccount(String registrationHash);

    /**
     * Registers a new client account.
     *
     * @param registerClient the register client payload
     * @return observable of the response
     */
    Observable<ResponseBody> registerAccount(RegisterClient registerClient);

    /**
     * Requests a password reset.
     *
     * @param passwordResetRequest password reset request payload
     * @return observable of the response
     */
    Observable<ResponseBody> requestPasswordReset(PasswordResetRequest passwordResetRequest);

    /**
     * Confirms password reset request.
     *
     * @param passwordResetConfirmation password reset confirmation payload
     * @return observable of the response
     */
    Observable<ResponseBody> confirmPasswordReset(PasswordResetConfirmation passwordResetConfirmation);

    /**
     * Returns list of Client's events.
     *
     * @param clientId the current client's id
     * @param events   events
     * @param actions  actions
     * @param page     page
     * @return observable of the list of client events
     */
    Observable<List<ClientEventData>> fetchEvents(String clientId, String events, String actions, int page);

    /**
     * Registers the client for push notifications.
     *
     * @param clientId client id
     * @param request  the push registration payload
     * @return observable of the response
     */
    Observable<ResponseBody> registerForPush(String clientId, RegisterForPushRequest request);
}
