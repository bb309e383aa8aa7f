/*
 * Read-only view of an account as Gson builds it from a response. It adds the client id and last
 * activity date to the inherited profile fields and exposes each through a getter.
 */
package com.ixlera.sdk.client.model;

import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.core.types.model.Sex;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public final class GetAccountInformation extends AccountInformation {


    /**
     * A primitive long, so it stays 0 when the response has no clientId entry.
     */
    @SerializedName("clientId")
    private long clientId;
    @SerializedName("lastActivityDate")
    private Date lastActivityDate;

    public String getAddress() {
        return address;
    }

    public Agreements getAgreements() {
        return agreements;
    }

    public Boolean getAnonymous() {
        return anonymous;
    }

    /**
     * Returns the stored map itself, not a copy, so changes made by the caller alter this object;
     * the same holds for getTags.
     */
    public HashMap<String, String> getAttributes() {
        return attributes;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getCity() {
        return city;
    }

    public long getClientId() {
        return clientId;
    }

    public String getCompany() {
        return company;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCustomId() {
        return customId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public Date getLastActivityDate() {
        return lastActivityDate;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    /**
     * Converts the stored sex string through Sex.getSex on each call, so the object keeps the raw
     * JSON string rather than an enum.
     */
    public Sex getSex() {
        return Sex.getSex(sex);
    }

    public List<String> getTags() {
        return tags;
    }

    public String getUuid() {
        return uuid;
    }

    public String getZipCode() {
        return zipCode;
    }
}
