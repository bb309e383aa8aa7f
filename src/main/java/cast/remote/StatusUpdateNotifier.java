/*
 * Chooses one of two paths by the captured state. For 0, it passes 2 to zzbk.t and true to zzbk.o
 * and zzbk.p, then calls zza on each listener. For any other value, it passes 1 to zzbk.t, calls
 * zzb(state) on each listener, and then calls zzbk.q.
 */
package cast.remote;

import com.google.android.gms.cast.g_2;
import com.google.android.gms.cast.zzbk;
import com.google.android.gms.cast.zzp;

import java.util.List;

/**
 * Runnable that notifies a status change to all {@link zzp} listeners.
 */
public final class StatusUpdateNotifier implements Runnable {
	public final g_2 owner;
	public final int state;

	public StatusUpdateNotifier(g_2 owner, int state) {
		this.owner = owner;
		this.state = state;
	}

	@Override
	public final void run() {
		g_2 owner = this.owner;
		int i = state;
		if (i == 0) {
			zzbk.t(owner.b, 2);
			zzbk.o(owner.b, true);
			zzbk.p(owner.b, true);
			synchronized (zzbk.n(owner.b)) {
				for (zzp listener : (List<zzp>) zzbk.n(owner.b)) {
					listener.zza();
				}
			}
			// Returning here keeps the zero path from also running the non-zero steps, including
			// zzbk.q.
			return;
		}
		zzbk.t(owner.b, 1);
		synchronized (zzbk.n(owner.b)) {
			for (zzp listener : (List<zzp>) zzbk.n(owner.b)) {
				listener.zzb(i);
			}
		}
		zzbk.q(owner.b);
	}
}
