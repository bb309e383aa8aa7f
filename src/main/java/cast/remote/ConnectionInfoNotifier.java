package cast.remote;

import com.google.android.gms.cast.g_2;
import com.google.android.gms.cast.internal.zzy;
import com.google.android.gms.cast.zzbk;

/**
 * Runnable that passes a {@link zzy} update to the owning client.
 */
public final class ConnectionInfoNotifier implements Runnable {
	public final g_2 owner;
	public final zzy info;


	public ConnectionInfoNotifier(g_2 owner, zzy info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public final void run() {
		// Forwards the info object itself, so the receiver sees the same instance.
		zzbk.m(owner.b, info);
	}
}
