/*
 * Passes the stored rate and JSON data, together with the value of f(), to zzp on the internal
 * client from RemoteMediaPlayer.f.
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
public final class PlaybackRateCall extends p_2 {
    public final RemoteMediaPlayer player;
    public final double rate;
    public final JSONObject data;

    public PlaybackRateCall(RemoteMediaPlayer player, GoogleApiClient apiClient, double rate, JSONObject data) {
        super(player, apiClient);
        this.player = player;
        this.rate = rate;
        this.data = data;
    }

    @Override
	public final void zza(zzw client) {
        // The rate is passed on as given, with no range check here, so any double, including zero
        // or a negative value, reaches zzp.
        RemoteMediaPlayer.f(player).zzp(f(), rate, data);
    }
}
