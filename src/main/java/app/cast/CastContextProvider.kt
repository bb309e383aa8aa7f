/*
 * Returns the shared Cast context, or null if obtaining it throws any exception, so callers must
 * handle a missing Cast framework.
 */
package app.cast

import android.content.Context

import com.google.android.gms.cast.framework.CastContext

object CastContextProvider {

    fun getCastContext(context: Context): CastContext? {

        var castContext: CastContext? = null
        try {
            castContext = CastContext.getSharedInstance(context)
        } catch (e: Exception) {
            // ignored, null is returned
        }

        return castContext
    }
}
