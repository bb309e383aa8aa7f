/*
 * Opens the system share sheet for a text link and reports which app was picked. The chooser gets
 * an IntentSender for a broadcast limited to this package, and a ShareResultReceiver registered on
 * each call passes that broadcast on to onShared.
 */
package share

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat

fun Context.share(link: String, onShared: (String) -> Unit = DefaultShareListener) {
    val sendIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, link)
        type = "text/plain"
    }

    // Mutable so the system can add the chosen component to this broadcast.
    val pendingIntent = PendingIntent.getBroadcast(
        this,
        12819,
        Intent(Intent.ACTION_SEND).setPackage(packageName),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
    )
    val shareIntent = Intent.createChooser(sendIntent, null, pendingIntent.intentSender)
    ContextCompat.registerReceiver(this, ShareResultReceiver(onShared), IntentFilter(Intent.ACTION_SEND), ContextCompat.RECEIVER_NOT_EXPORTED)
    startActivity(shareIntent)
}
