/*
 * Shared profile fields for client payloads, mapped to JSON keys by Gson annotations. The fields
 * are public so subclasses such as RegisterClient can fill them from fluent setters. The class is
 * package-private and abstract, so only subclasses in this package are instantiated.
 */
package com.ixlera.sdk.client.model.client;

import java.util.HashMap;
import java.util.List;

import com.google.gson.annotations.SerializedName;

abstract class BaseClient {

    /**
     * Top-level profile key names that custom attribute keys may not reuse;
     * RegisterClient.setAttributes rejects any attribute key equal to one of these, ignoring case.
     */
    public static final String[] reservedKeys = new String[]{
            "clientId",
            "lastActivityDate",
            "email",
            "phone",
            "customId",
            "firstName",
            "lastName",
            "displayName",
            "uuid",
            "avatarUrl",
            "birthDate",
            "company",
            "city",
            "address",
            "zipCode",
            "phone",
            "province",
            "countryCode",
            "sex",
            "agreements",
            "attributes",
            "tags",
    };

    @SerializedName("address")
    public String address;

    @SerializedName("agreements")
    public Agreements agreements;

    /**
     * Free-form string attributes, sent as a nested JSON object under "attributes".
     */
    @SerializedName("attributes")
    public HashMap<String, String> attributes;

    @SerializedName("city")
    public String city;

    @SerializedName("company")
    public String company;

    @SerializedName("countryCode")
    public String countryCode;

    @SerializedName("customId")
    public String customId;

    @SerializedName("email")
    public String email;

    @SerializedName("firstName")
    public String firstName;

    @SerializedName("lastName")
    public String lastName;

    @SerializedName("phone")
    public String phone;

    @SerializedName("province")
    public String province;

    @SerializedName("sex")
    public String sex;

    @SerializedName("tags")
    public List<String> tags;

    @SerializedName("uuid")
    public String uuid;

    @SerializedName("zipCode")
    public String zipCode;

    public BaseClient() {}
}
