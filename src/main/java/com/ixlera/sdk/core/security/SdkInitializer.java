/*
 * Compares this SDK's build number, 130, with the number saved in AppVersionPreferences on every
 * initialize. Depending on the result, it makes sure an encryption key exists, runs token checks
 * after an upgrade, and saves the current build and version string. start also records the host
 * application type after initializing.
 */
package com.ixlera.sdk.core.security;

import android.os.Build;

import com.ixlera.sdk.core.storage2.AppVersionPreferences;
import com.ixlera.sdk.core.types.enums.HostApplicationType;

public class SdkInitializer {

    private static SdkInitializer instance;
    private AppVersionPreferences storage;
    /**
     * These flags are only ever set to true, and the instance is a singleton, so values from an
     * earlier initialize call carry over to later ones.
     */
    private boolean isSameVersion = false;
    private boolean isNewInstall = false;
    private boolean isUpgrade = false;


    private void checkVersionChanges() {
        ensureStorage();
        int currentSdkBuild = getCurrentSdkBuild();
        int lastSdkBuild = getStoredBuildNumber();

        if (currentSdkBuild == lastSdkBuild) {
            isSameVersion = true;
        }

        // The stored number is -1 on a fresh install. With current 130: stored -1 sets both
        // isNewInstall and isUpgrade; stored 120 sets only isUpgrade; stored 130 sets only
        // isSameVersion; stored 140 sets none of the three.
        if (lastSdkBuild == -1) {
            isNewInstall = true;
        }

        if (currentSdkBuild > lastSdkBuild) {
            isUpgrade = true;
        }
    }

    private void ensureKey() {

        if (!isKeyValid()) {
            EncryptionKeyManager.getInstance().generateKey();
        }
    }


    public static SdkInitializer getInstance() {
        if (instance == null) {
            instance = new SdkInitializer();
        }
        return instance;
    }

    private String getStoredSdkVersion() {
        ensureStorage();
        return storage.getCurrentSdkVersion();
    }

    private int getStoredBuildNumber() {
        ensureStorage();
        return storage.getAppCode();
    }

    private boolean isKeyValid() {
        // Any exception from hasKey counts as no key, which leads to the key being regenerated.
        boolean isAvailable = false;
        try {
            isAvailable = EncryptionKeyManager.getInstance().hasKey();
        } catch (Exception e) {
        }
        return isAvailable;
    }

    private void ensureKeyValid() {
        if (!isKeyValid()) {
            EncryptionKeyManager.getInstance().generateKey();
        }
    }

    private void ensureStorage() {
        if (storage == null) {
            storage = AppVersionPreferences.getInstance();
        }
    }

    private void saveVersionInfo() {
        if (storage == null) {
            storage = AppVersionPreferences.getInstance();
        }
        storage.setAppCode(getCurrentSdkBuild());
        storage.setCurrentSdkVersion("4.4.0");
    }

    private void migrate() {
        // The runner receives both the current and the stored build numbers.
        SecurityCheckRunner runner = new SecurityCheckRunner(getCurrentSdkBuild(), getStoredBuildNumber());
        if (runner.hasChecks()) {
            runner.runChecks();
        }
        // This runs before saveVersionInfo overwrites the current version, so the version recorded
        // as "last" is the previous one. storage was already set by checkVersionChanges.
        storage.setLastSdkVersion(getStoredSdkVersion());
    }

    public void start(HostApplicationType hostType) {
        initialize();
        saveHostType(hostType);
    }

    public synchronized void initialize() {
        checkVersionChanges();

        if (isSameVersion) {
            ensureKeyValid();
            // An unchanged build only checks the key and returns, leaving the stored version info
            // untouched.
            return;
        }

        if (isNewInstall) {
            ensureKey();
        }

        if (isUpgrade) {
            migrate();
        }

        // Unlike isKeyValid, this hasKey call is not wrapped in a try, so an exception from it
        // propagates out of initialize.
        ensureKeyOnAndroidM();
        saveVersionInfo();
    }

    private void ensureKeyOnAndroidM() {
        if(!EncryptionKeyManager.getInstance().hasKey() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            EncryptionKeyManager.getInstance().generateKey();
        }
    }

    private void saveHostType(HostApplicationType hostType) {
        ensureStorage();
        storage.setHostApplicationType(hostType.getHostType());
    }

    private int getCurrentSdkBuild() {
        return 130;
    }
}
