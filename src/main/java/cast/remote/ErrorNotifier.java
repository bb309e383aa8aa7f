/*
 * When run, passes 3 to zzbk.t for the owner's zzbk, then calls zzc with the captured state on
 * each zzp listener.
 */
package cast.remote;

import com.google.android.gms.cast.g_2;
import com.google.android.gms.cast.zzbk;
import com.google.android.gms.cast.zzp;

import java.util.List;

/**
 * Runnable that notifies a status change to all {@link zzp} listeners.
 */
public final class ErrorNotifier implements Runnable {
	public final g_2 owner;
	public final int state;

	public ErrorNotifier(g_2 owner, int state) {
		this.owner = owner;
		this.state = state;
	}

	@Override
	public final void run() {
		g_2 owner = this.owner;
		int i = state;
		zzbk.t(owner.b, 3);
		// Listeners are called while the lock on the object from zzbk.n is held, so a listener
		// that blocks also delays every other thread waiting on that lock.
		synchronized (zzbk.n(owner.b)) {
			for (zzp listener : (List<zzp>) zzbk.n(owner.b)) {
				listener.zzc(i);
			}
		}
	}
}
