/*
 * Sends the captured JSON data through zzE on the internal client that RemoteMediaPlayer.f
 * returns, together with the value of f().
 */
package cast.remote;

import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.cast.p_2;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

/**
 * Call class for
 * {@link p_2#zza(zzw)}
 */
public final class LoadMediaCall extends p_2 {
    public final RemoteMediaPlayer player;
    public final JSONObject data;

    public LoadMediaCall(RemoteMediaPlayer player, GoogleApiClient apiClient, JSONObject data) {
        super(player, apiClient);
        this.player = player;
        this.data = data;
    }

    @Override
	public final void zza(zzw client) {
        // Apart from data, every zzE argument is fixed at 0, -1L, null, 1, false and null.
        // QueueInsertCall differs by passing 0 in the fifth slot and its intValue in the seventh.
        RemoteMediaPlayer.f(player).zzE(f(), 0, -1L, null, 1, false, null, data);
    }
}
