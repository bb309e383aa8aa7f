/*
 * Passes the stored muted flag and JSON data, together with the value of f(), to zzq on the
 * internal client from RemoteMediaPlayer.f.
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
public final class MuteCall extends p_2 {
    public final RemoteMediaPlayer player;
    public final boolean muted;
    public final JSONObject data;

    /**
     * super receives the player and the API client; the flag and the data are kept only for use in
     * zza.
     */
    public MuteCall(RemoteMediaPlayer player, GoogleApiClient apiClient, boolean muted, JSONObject data) {
        super(player, apiClient);
        this.player = player;
        this.muted = muted;
        this.data = data;
    }

    @Override
	public final void zza(zzw client) {
        RemoteMediaPlayer.f(player).zzq(f(), muted, data);
    }
}
