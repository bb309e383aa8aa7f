/*
 * Captures an owner and an error code at construction so that a later run call can hand the code
 * to the listener returned by zzbk.h(owner.b).
 */
package cast.remote;

import com.google.android.gms.cast.g_2;
import com.google.android.gms.cast.zzbk;

/**
 * Runnable that notifies an application disconnect.
 */
public final class DisconnectNotifier implements Runnable {
	public final g_2 owner;
	public final int errorCode;

	public DisconnectNotifier(g_2 owner, int errorCode) {
		this.owner = owner;
		this.errorCode = errorCode;
	}

	@Override
	public final void run() {
		g_2 owner = this.owner;
		zzbk.h(owner.b).onApplicationDisconnected(errorCode);
	}
}
