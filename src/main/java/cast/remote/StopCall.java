/*
 * Sends zzs with the value of f() to the internal client from RemoteMediaPlayer.f. Unlike the
 * other player calls, it carries no JSON data or other arguments.
 */
package cast.remote;

import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.cast.p_2;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Call class for
 * {@link p_2#zza(zzw)}
 */
public final class StopCall extends p_2 {
    public final RemoteMediaPlayer player;

    public StopCall(RemoteMediaPlayer player, GoogleApiClient apiClient) {
        super(player, apiClient);
        this.player = player;
    }

    @Override
	public final void zza(zzw client) {
        RemoteMediaPlayer.f(player).zzs(f());
    }
}
