/*
 * When run, looks up the callback for the captured namespace in owner.b.s while holding that map's
 * lock. If a callback exists, it receives the object from zzbk.k along with the namespace and
 * message; otherwise the message is only logged as discarded.
 */
package cast.remote;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.g_2;
import com.google.android.gms.cast.zzbk;

/**
 * Runnable that dispatches a message to the {@link Cast.MessageReceivedCallback}
 * registered for its namespace.
 */
public final class MessageDispatcher implements Runnable {
	public final g_2 owner;
	public final String namespace;
	public final String message;

	public MessageDispatcher(g_2 owner, String namespace, String message) {
		this.owner = owner;
		this.namespace = namespace;
		this.message = message;
	}

	@Override
	public final void run() {
		Cast.MessageReceivedCallback messageReceivedCallback;
		g_2 owner = this.owner;
		String str = namespace;
		String str2 = message;
		// The lock is released before the callback runs, so a slow callback does not block other
		// threads that lock the map.
		synchronized (owner.b.s) {
			messageReceivedCallback = owner.b.s.get(str);
		}
		if (messageReceivedCallback != null) {
			messageReceivedCallback.onMessageReceived(zzbk.k(owner.b), str, str2);
		} else {
			zzbk.i().d("Discarded message for unknown namespace '%s'", str);
		}
	}
}
