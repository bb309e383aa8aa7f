/*
 * Fluent builder for a client registration payload that Gson serializes. Each setter stores into a
 * field declared here or inherited from BaseClient, and most return this so calls chain. setPhone
 * and setAttributes validate their input and throw IllegalArgumentException on rejection, which
 * leaves the earlier value in place.
 */
package com.ixlera.sdk.client.model.client;

import com.ixlera.sdk.core.types.model.Sex;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.annotations.SerializedName;

public final class RegisterClient extends BaseClient {

    @SerializedName("password")
    private String password;

    @SerializedName("deviceId")
    private String deviceId;

    /**
     * Accepts an optional leading plus followed by 6 to 20 digits: "+48123456789" passes, while
     * "12345" (five digits) and "123-456-789" fail.
     */
    private boolean isValidPhone(String phoneNumber) {
        final String PHONE_PATTERN = "^[+]?[0-9]{6,20}$";
        final Pattern pattern = Pattern.compile(PHONE_PATTERN);
        final Matcher matcher = pattern.matcher(phoneNumber);

        // The $ anchor can also match before a trailing line terminator, so for "1234567\n" find
        // succeeds with the group "1234567"; comparing the group to the whole input rejects that
        // case.
        return matcher.find() && matcher.group().equals(phoneNumber);
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public RegisterClient setAddress(final String address) {
        this.address = address;
        return this;
    }

    public RegisterClient setAgreements(final Agreements agreements) {
        this.agreements = agreements;
        return this;
    }

    public RegisterClient setAttributes(final Attributes attributes) {
        Set<String> keysSet = attributes.getProperties().keySet();

        // Every key is compared with every reserved name, ignoring case. "Email" or "CLIENTID"
        // therefore throws before anything is stored, and an empty Attributes passes.
        for (String typ : reservedKeys) {
            for (String key : keysSet) {
                if (key.equalsIgnoreCase(typ)) {
                    throw new IllegalArgumentException("Key name\"" + key + "\" is reserved key");
                }
            }
        }
        // Stores a reference to the Attributes object's own map, so later add calls on that object
        // also change this payload.
        this.attributes = attributes.getProperties();
        return this;
    }

    public RegisterClient setCity(final String city) {
        this.city = city;
        return this;
    }

    public RegisterClient setCompany(final String company) {
        this.company = company;
        return this;
    }

    public RegisterClient setCountryCode(final String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public RegisterClient setCustomId(final String customId) {
        this.customId = customId;
        return this;
    }

    /**
     * Returns void, as setUuid does, so it cannot sit inside a call chain.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public RegisterClient setEmail(final String email) {
        this.email = email;
        return this;
    }

    public RegisterClient setFirstName(final String firstName) {
        this.firstName = firstName;
        return this;
    }

    public RegisterClient setLastName(final String lastName) {
        this.lastName = lastName;
        return this;
    }

    public RegisterClient setPassword(final String password) {
        this.password = password;
        return this;
    }

    public RegisterClient setPhone(final String phone) {
        // A null phone makes the regex matcher throw NullPointerException instead of
        // IllegalArgumentException.
        if (isValidPhone(phone)) {
            this.phone = phone;
            return this;
        } else {
            throw new IllegalArgumentException();
        }
    }

    public RegisterClient setProvince(final String province) {
        this.province = province;
        return this;
    }

    public RegisterClient setSex(final Sex sex) {
        // Stores the string from Sex.getSex, not the enum; a null sex throws NullPointerException.
        this.sex = sex.getSex();
        return this;
    }

    public void setUuid(final String uuid) {
        this.uuid = uuid;
    }

    public RegisterClient setZipCode(final String zipCode) {
        this.zipCode = zipCode;
        return this;
    }
}
