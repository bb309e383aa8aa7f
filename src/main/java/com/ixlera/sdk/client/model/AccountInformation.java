package com.ixlera.sdk.client.model;

import com.ixlera.sdk.client.model.client.Agreements;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import wx.c_2;

/**
 * Shared fields for reading and updating an account. Each annotation gives the serialized key
 * name.
 */
abstract class AccountInformation implements Serializable {


    @c_2("email")
    public String email;
    @c_2("phone")
    public String phone;
    @c_2("customId")
    public String customId;
    @c_2("uuid")
    public String uuid;
    @c_2("firstName")
    public String firstName;
    @c_2("lastName")
    public String lastName;
    @c_2("displayName")
    public String displayName;
    @c_2("company")
    public String company;
    @c_2("address")
    public String address;
    @c_2("city")
    public String city;
    @c_2("province")
    public String province;
    @c_2("zipCode")
    public String zipCode;
    @c_2("countryCode")
    public String countryCode;
    @c_2("birthDate")
    public String birthDate;
    @c_2("sex")
    public String sex;
    @c_2("avatarUrl")
    public String avatarUrl;
    @c_2("anonymous")
    public Boolean anonymous;
    @c_2("agreements")
    public Agreements agreements;
    @c_2("attributes")
    public HashMap<String, String> attributes;
    @c_2("tags")
    public List<String> tags;

    /**
     * Lists the serialized key names. UpdateAccountInformation rejects custom attribute keys that
     * match any of these, ignoring case. Keep it in step with the fields above.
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
