package app.auth.google

import androidx.activity.result.IntentSenderRequest

/**
 * The One Tap sign-in request the screen launches.
 */
data class GoogleSignInRequestInput(val request: IntentSenderRequest)
