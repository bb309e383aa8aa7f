/*
 * Passes the captured JSON data and the value of f() to zzl on the internal client from
 * RemoteMediaPlayer.f.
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
public final class QueueUpdateCall extends p_2 {
    public final RemoteMediaPlayer player;
    public final JSONObject data;

    /**
     * Only the player and the data are stored here; the API client goes only to the p_2
     * constructor.
     */
    public QueueUpdateCall(RemoteMediaPlayer player, GoogleApiClient apiClient, JSONObject data) {
        super(player, apiClient);
        this.player = player;
        this.data = data;
    }

    @Override
	public final void zza(zzw client) {
        RemoteMediaPlayer.f(player).zzl(f(), data);
    }
}
