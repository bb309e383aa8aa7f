/*
 * Immutable Gson request body describing a device for push registration: its identifiers, hardware
 * and OS details, screen size, push consent flag and a public key. All values arrive through the
 * single constructor. The algorithm field is not a constructor argument and is fixed to the EC256
 * id. The device fields have getters, but algorithm, mobilePushAgreement and publicKey do not.
 */
package com.ixlera.sdk.client.model.push;

import com.google.gson.annotations.SerializedName;

public class RegisterForPushRequest {

    /**
     * Maps each supported key algorithm to the numeric id sent on the wire; EC256 is the only
     * constant and maps to 1.
     */
    public enum PushEncryptionAlgorithm {

        EC256(1);

        private final int algorithmId;

        PushEncryptionAlgorithm(int algorithmId) {
            this.algorithmId = algorithmId;
        }

        public int getAlgorithmId() {
            return algorithmId;
        }
    }

    /**
     * Always holds 1, the id of EC256, which Gson writes under "algorithm" although no constructor
     * argument sets it.
     */
    @SerializedName("algorithm")
    private final int algorithm = PushEncryptionAlgorithm.EC256.getAlgorithmId();

    @SerializedName("deviceId")
    private final String deviceId;

    @SerializedName("registrationId")
    private final String registrationId;

    @SerializedName("type")
    private final String type;

    @SerializedName("manufacturer")
    private final String manufacturer;

    @SerializedName("model")
    private final String model;

    @SerializedName("osVersion")
    private final String osVersion;

    @SerializedName("product")
    private final String product;

    @SerializedName("screenWidth")
    private final int screenWidth;

    @SerializedName("screenHeight")
    private final int screenHeight;

    @SerializedName("mobilePushAgreement")
    private final boolean mobilePushAgreement;

    @SerializedName("publicKey")
    private final String publicKey;

    /**
     * Arguments are stored without checks, so null strings stay null in the serialized body.
     */
    public RegisterForPushRequest(String deviceId, String registrationId, String type, String manufacturer, String model, String osVersion, String product, int screenWidth, int screenHeight, boolean mobilePushAgreement, String publicKey) {
        this.deviceId = deviceId;
        this.registrationId = registrationId;
        this.type = type;
        this.manufacturer = manufacturer;
        this.model = model;
        this.osVersion = osVersion;
        this.product = product;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.mobilePushAgreement = mobilePushAgreement;
        this.publicKey = publicKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getProduct() {
        return product;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public String getType() {
        return type;
    }
}
