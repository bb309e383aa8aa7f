/*
 * Wraps an explicit Intent for MainActivity in a NotificationConfig, which PlayerModule hands to
 * the playback notification builder.
 */
package app.di5

import android.content.Context
import android.content.Intent
import app.resources2.NotificationConfig
import co.dalmelor.tvpteen.android.ui.MainActivity

object MainIntentFactory {

  fun createMainIntent(context: Context): NotificationConfig {
    return NotificationConfig(intent = Intent(context, MainActivity::class.java))
  }
}
