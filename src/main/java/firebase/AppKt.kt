/*
 * Exposes the default FirebaseApp through App, looking it up on every read.
 */
package firebase

import com.google.firebase.FirebaseApp

val App.app: FirebaseApp
    get() = FirebaseApp.getInstance()
