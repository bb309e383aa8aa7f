/*
 * Supplies the same fixed string as the VAST cookie on every read.
 */
package co.dalmelor.tvpteen.android.ui.details.video.view.tvpPlayer

import app.vastcookie.VastCookieProvider

class StaticStringProvider : VastCookieProvider {
    override val cookie: String
        get() = "XYZ"
}
