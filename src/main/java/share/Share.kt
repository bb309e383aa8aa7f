package share

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

fun Context.share(link: String, onShared: (String) -> Unit = DefaultShareListener) {
    val sendIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, link)
        type = "text/plain"
    }

    // The chooser sends this broadcast after a target is picked; the receiver below listens for
    // the same action to catch it.
    val pendingIntent = PendingIntent.getBroadcast(
        this,
        12819,
        Intent(Intent.ACTION_SEND),
        PendingIntent.FLAG_UPDATE_CURRENT
    )
    val shareIntent = Intent.createChooser(sendIntent, null, pendingIntent.intentSender)
    registerReceiver(ShareResultReceiver(onShared), IntentFilter(Intent.ACTION_SEND))
    startActivity(shareIntent)
}
