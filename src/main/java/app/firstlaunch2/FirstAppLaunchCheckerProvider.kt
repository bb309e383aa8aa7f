/*
 * Creates a checker backed by the FirstAppLaunchStorage that the Koin container provides.
 */
package app.firstlaunch2

import app.common.koin.CommonKoin
import app.firstlaunch.FirstAppLaunchStorage

object FirstAppLaunchCheckerProvider {
    fun create(): FirstAppLaunchChecker {
        return FirstAppLaunchCheckerImpl(
            CommonKoin().getKoin().get<FirstAppLaunchStorage>()
        )
    }
}
