package cast.remote;

import com.google.android.gms.cast.g_2;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.zzbk;

/**
 * Runnable that passes a {@link zza} update to the owning client.
 */
public final class StatusNotifier implements Runnable {
	public final g_2 owner;
	public final zza event;


	public StatusNotifier(g_2 owner, zza event) {
		this.owner = owner;
		this.event = event;
	}

	@Override
	public final void run() {
		// Hands the event to the owning client unchanged, on whichever thread runs this.
		zzbk.l(owner.b, event);
	}
}
