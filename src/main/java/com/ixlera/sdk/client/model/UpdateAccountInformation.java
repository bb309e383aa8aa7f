/*
 * Builder for an account update: each setter writes one inherited field and returns this, so calls
 * can be chained. Fields never set stay null, which Gson leaves out of the JSON under its default
 * settings. Custom attributes pass a name check against the reserved field names before they are
 * stored.
 */
package com.ixlera.sdk.client.model;

import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;
import com.ixlera.sdk.core.types.model.Sex;

import java.util.Set;

@SuppressWarnings("unused")
public final class UpdateAccountInformation extends AccountInformation {

    public UpdateAccountInformation setAddress(String address) {
        this.address = address;
        return this;
    }

    public UpdateAccountInformation setAgreements(Agreements agreements) {
        this.agreements = agreements;
        return this;
    }

    public UpdateAccountInformation setAnonymous(Boolean anonymous) {
        this.anonymous = anonymous;
        return this;
    }

    /**
     * Compares every attribute name with every reserved key, ignoring case, and throws
     * IllegalArgumentException on the first match before assigning anything, so a rejected call
     * keeps the earlier attributes. For example, an attribute named Email or TAGS is refused,
     * while emailBackup passes. A null argument fails with NullPointerException at getProperties.
     */
    public UpdateAccountInformation setAttributes(Attributes attributes) {
        Set<String> attributeNames = attributes.getProperties().keySet();
        for (String key: AccountInformation.reservedKeys){
            for(String value: attributeNames)
            if(value.equalsIgnoreCase(key)){
                throw new IllegalArgumentException("Key name\"" +value  +"\" is reserved key");
            }
        }
        // Stores the map returned by getProperties as is; no copy is made here.
        this.attributes = attributes.getProperties();
        return this;
    }

    public UpdateAccountInformation setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    public UpdateAccountInformation setBirthDate(String birthDate) {
        this.birthDate = birthDate;
        return this;
    }

    public UpdateAccountInformation setCity(String city) {
        this.city = city;
        return this;
    }

    public UpdateAccountInformation setCompany(String company) {
        this.company = company;
        return this;
    }

    public UpdateAccountInformation setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public UpdateAccountInformation setCustomId(String customId) {
        this.customId = customId;
        return this;
    }

    public UpdateAccountInformation setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public UpdateAccountInformation setEmail(String email) {
        this.email = email;
        return this;
    }

    public UpdateAccountInformation setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public UpdateAccountInformation setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    /**
     * Writes the phone field; the method name differs from the field and its JSON name phone.
     */
    public UpdateAccountInformation setPhoneNumber(String phone) {
        this.phone = phone;
        return this;
    }

    public UpdateAccountInformation setProvince(String province) {
        this.province = province;
        return this;
    }

    public UpdateAccountInformation setSex(String sex) {
        this.sex = sex;
        return this;
    }

    public UpdateAccountInformation setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public UpdateAccountInformation setZipCode(String zipCode) {
        this.zipCode = zipCode;
        return this;
    }

    /**
     * Stores the string that sex.getSex() returns, so both overloads end in the same string field;
     * a null Sex throws NullPointerException.
     */
    public UpdateAccountInformation setSex(Sex sex) {
        this.sex = sex.getSex();
        return this;
    }
}
