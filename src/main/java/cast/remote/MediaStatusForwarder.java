/*
 * Implements zzak so that zza through zzd each call the matching static RemoteMediaPlayer method a
 * through d on the player. zze and the callbacks taking a MediaError, int arrays or MediaQueueItem
 * arrays have empty bodies, so those updates go no further.
 */
package cast.remote;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.cast.internal.zzak;

/**
 * A class to forward status updates from {@link zzak} to
 * {@link RemoteMediaPlayer}
 */
public final class MediaStatusForwarder implements zzak {
    /**
     * The player is fixed at construction, and every forwarded callback acts on this one instance.
     */
    public final RemoteMediaPlayer player;

    public MediaStatusForwarder(RemoteMediaPlayer player) {
        this.player = player;
    }

    @Override
	public final void zza() {
        RemoteMediaPlayer.a(player);
    }

    @Override
	public final void zzb() {
        RemoteMediaPlayer.b(player);
    }

    @Override
	public final void zzc() {
        RemoteMediaPlayer.c(player);
    }

    @Override
	public final void zzd() {
        RemoteMediaPlayer.d(player);
    }

    @Override
	public final void zze() {
    }

    @Override
	public final void zzf(MediaError mediaError) {
    }

    @Override
	public final void zzg(int[] array) {
    }

    @Override
	public final void zzh(int[] array, int i) {
    }

    @Override
	public final void zzi(int[] array) {
    }

    @Override
	public final void zzj(int[] array) {
    }

    @Override
	public final void zzk(MediaQueueItem[] mediaQueueItems) {
    }
}
