/*
 * Reads the stored first-launch flag, then writes false, so later calls return false unless the
 * storage is set again.
 */
package app.firstlaunch2

import app.firstlaunch.FirstAppLaunchStorage

class FirstAppLaunchCheckerImpl(private val firstAppLaunchStorage: FirstAppLaunchStorage)
    : FirstAppLaunchChecker {

    override fun isFirstLaunch(): Boolean {
        return consumeFirstLaunch()
    }

    fun consumeFirstLaunch(): Boolean {
        val isFir = firstAppLaunchStorage.isFirstAppLaunch()
        // This must come after the read, or every call would return false.
        firstAppLaunchStorage.setFirstAppLaunch(false)
        return isFir
    }
}
