/*
 * Calls zzE on the internal client from RemoteMediaPlayer.f with the stored intValue and JSON
 * data; every other argument is fixed.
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
public final class QueueInsertCall extends p_2 {
    public final RemoteMediaPlayer player;
    public final int intValue;
    public final JSONObject data;

    public QueueInsertCall(RemoteMediaPlayer player, GoogleApiClient apiClient, int intValue, JSONObject data) {
        super(player, apiClient);
        this.player = player;
        this.intValue = intValue;
        this.data = data;
    }

    @Override
	public final void zza(zzw client) {
        // Compared with the zzE call in LoadMediaCall, the fifth argument here is 0 instead of 1,
        // and the seventh is intValue instead of null. intValue is boxed to Integer, since that
        // slot also accepts null.
        RemoteMediaPlayer.f(player).zzE(f(), 0, -1L, null, 0, false, intValue, data);
    }
}
