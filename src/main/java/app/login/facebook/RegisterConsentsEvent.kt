package app.login.facebook

import androidx.activity.result.ActivityResultRegistryOwner

/**
 * The screen's activity-result owner, which the Facebook login is launched from.
 */
class RegisterConsentsEvent(val token: ActivityResultRegistryOwner)
