/*
 * Carries the possibly null result intent that extractIdToken reads the Google ID token from.
 */
package app.auth.google

import android.content.Intent

data class GoogleSignInRequestResult(val data: Intent?)
