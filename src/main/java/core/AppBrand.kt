package core

import android.content.Context
import app.auth3.Scheme
import pl.swipeto.R

/**
 * The app a build is for; its backend addresses come from the string resources.
 */
enum class AppBrand {
    TVP;

    /**
     * Both URLs are read from the given context's resources on every call.
     */
    fun scheme(context: Context): Scheme =
        Scheme.BrandScheme(context.getString(R.string.backend_base_url), context.getString(R.string.backend_login_url))
}
