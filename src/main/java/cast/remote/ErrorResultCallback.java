/*
 * Only failures reach zzN, together with the request ID captured at construction, so successful
 * results leave the player's internal client untouched.
 */
package cast.remote;

import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

/**
 * Passes the status code of a failed request on to the player's internal client.
 */
public final class ErrorResultCallback implements ResultCallback {
    public final com.google.android.gms.cast.m_2 owner;
    public final long requestId;

    public ErrorResultCallback(com.google.android.gms.cast.m_2 owner, long requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
	public final void onResult(Result result) {
        // The result is cast to Status without a check; a Result of any other type throws
        // ClassCastException.
        Status status = ((Status) result);
        if (!status.isSuccess()) {
            RemoteMediaPlayer.f(owner.c).zzN(requestId, status.getStatusCode());
        }
    }
}
