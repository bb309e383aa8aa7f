package com.ixlera.sdk.core.settings;

public class NotificationSettings {
    /**
     * Whether received simple pushes are shown as notifications.
     */
    public boolean enabled = true;
    /**
     * Whether the device asks for encrypted push content when it registers for push.
     */
    private boolean encryption = false;

    /**
     * Off by default; it changes only through setEncryption.
     */
    public boolean getEncryption() {
        return encryption;
    }

    public void setEncryption(boolean encryption) {
        this.encryption = encryption;
    }
}
