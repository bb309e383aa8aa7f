/*
 * When run, calls zzbk.r and passes 1 to zzbk.t, then calls zzd with the captured status on each
 * zzp listener. After that it calls zzbk.q and finally zzbk.s with the client's own a field.
 */
package cast.remote;

import com.google.android.gms.cast.g_2;
import com.google.android.gms.cast.zzbk;
import com.google.android.gms.cast.zzp;

import java.util.List;

/**
 * Runnable that passes a status code to all {@link zzp} listeners
 * through zzd.
 */
public final class ListenerNotifier implements Runnable {
	public final g_2 owner;
	public final int status;

	public ListenerNotifier(g_2 owner, int status) {
		this.owner = owner;
		this.status = status;
	}

	@Override
	public final void run() {
		g_2 owner = this.owner;
		int i = status;
		zzbk.r(owner.b);
		zzbk.t(owner.b, 1);
		synchronized (zzbk.n(owner.b)) {
			for (zzp listener : (List<zzp>) zzbk.n(owner.b)) {
				listener.zzd(i);
			}
		}
		// These calls come after the synchronized block, so zzbk.q and zzbk.s run without the
		// listener lock held.
		zzbk.q(owner.b);
		zzbk client = owner.b;
		zzbk.s(client, client.a);
	}
}
