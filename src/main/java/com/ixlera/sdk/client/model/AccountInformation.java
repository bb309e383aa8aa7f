/*
 * Shared base for the account models. It holds every profile field as a public field, and Gson
 * takes each field's JSON name from its SerializedName annotation. GetAccountInformation reads
 * these fields through getters, and UpdateAccountInformation fills them through chained setters.
 * The sex value is kept here as a plain string and converted by the subclasses.
 */
package com.ixlera.sdk.client.model;

import com.ixlera.sdk.client.model.client.Agreements;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import com.google.gson.annotations.SerializedName;

abstract class AccountInformation implements Serializable {


    @SerializedName("email")
    public String email;
    @SerializedName("phone")
    public String phone;
    @SerializedName("customId")
    public String customId;
    @SerializedName("uuid")
    public String uuid;
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("lastName")
    public String lastName;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("company")
    public String company;
    @SerializedName("address")
    public String address;
    @SerializedName("city")
    public String city;
    @SerializedName("province")
    public String province;
    @SerializedName("zipCode")
    public String zipCode;
    @SerializedName("countryCode")
    public String countryCode;
    @SerializedName("birthDate")
    public String birthDate;
    @SerializedName("sex")
    public String sex;
    @SerializedName("avatarUrl")
    public String avatarUrl;
    @SerializedName("anonymous")
    public Boolean anonymous;
    @SerializedName("agreements")
    public Agreements agreements;
    @SerializedName("attributes")
    public HashMap<String, String> attributes;
    @SerializedName("tags")
    public List<String> tags;

    /**
     * Holds the JSON name of each of the twenty fields above.
     * UpdateAccountInformation.setAttributes rejects any custom attribute whose name matches one
     * of these, ignoring case, so a field added to this class needs its name added here too.
     */
    public static final String[] reservedKeys = {
            "email",
            "phone",
            "customId",
            "uuid",
            "firstName",
            "lastName",
            "displayName",
            "company",
            "address",
            "city",
            "province",
            "zipCode",
            "countryCode",
            "birthDate",
            "sex",
            "avatarUrl",
            "anonymous",
            "agreements",
            "attributes",
            "tags"};
}
