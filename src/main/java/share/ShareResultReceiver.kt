/*
 * Handles the chooser's result broadcast once: it takes the first extra and, if it is a
 * ComponentName, calls the callback with its package name.
 */
package share

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

class ShareResultReceiver(private val invokeOnReceive: (selected: String) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Unregistering first makes each receiver handle only one broadcast.
        context?.unregisterReceiver(this)
        intent?.extras?.apply {
            keySet().firstOrNull()?.let { key ->
                val componentName: ComponentName? = get(key) as? ComponentName
                val packageManager = context?.packageManager
                if (componentName != null && packageManager != null) {
                    // Passes the full package name, e.g. "com.example.app".
                    val selectedApp = componentName.packageName
                    invokeOnReceive(selectedApp)
                }
            }
        }
    }
}
