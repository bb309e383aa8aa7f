/*
 * Holds six consent flags that Gson serializes under their field names. Each flag stays null until
 * its setter runs, and Gson leaves null fields out by default, so a request carries only the flags
 * that were set.
 */
package com.ixlera.sdk.client.model.client;

import com.google.gson.annotations.SerializedName;

public class Agreements {

    /**
     * Boxed Boolean rather than boolean, so an unset flag stays null and can be told apart from
     * false.
     */
    @SerializedName("bluetooth")
    private Boolean bluetooth;

    @SerializedName("email")
    private Boolean email;

    @SerializedName("push")
    private Boolean push;

    @SerializedName("rfid")
    private Boolean rfid;

    @SerializedName("sms")
    private Boolean sms;

    @SerializedName("wifi")
    private Boolean wifi;

    /**
     * Returns null when the flag was never set or was absent from parsed JSON. The same holds for
     * every getter here.
     */
    public Boolean getBluetooth() {
        return bluetooth;
    }

    public Boolean getEmail() {
        return email;
    }

    public Boolean getPush() {
        return push;
    }

    public Boolean getRfid() {
        return rfid;
    }

    public Boolean getSms() {
        return sms;
    }

    public Boolean getWifi() {
        return wifi;
    }

    public void setBluetooth(boolean bluetooth) {
        this.bluetooth = bluetooth;
    }

    public void setEmail(boolean email) {
        this.email = email;
    }

    public void setPush(boolean push) {
        this.push = push;
    }

    public void setRfid(boolean rfid) {
        this.rfid = rfid;
    }

    public void setSms(boolean sms) {
        this.sms = sms;
    }

    public void setWifi(boolean wifi) {
        this.wifi = wifi;
    }
}
