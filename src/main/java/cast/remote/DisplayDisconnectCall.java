/*
 * Wraps a stop-display request as a RemoteCall. When the framework invokes accept with the zzbz
 * client and a TaskCompletionSource, accept gives the service a StopDisplayCallbacks carrying that
 * source and the display client, and sends nothing else.
 */
package cast.remote;

import com.google.android.gms.cast.CastRemoteDisplayClient;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.cast.zzbz;
import com.google.android.gms.internal.cast.zzce;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Remote call that passes a stop callback to the remote display service.
 */
public final class DisplayDisconnectCall implements RemoteCall {
  public final CastRemoteDisplayClient client;

  public DisplayDisconnectCall(CastRemoteDisplayClient client) {
    this.client = client;
  }

  @Override
  public final void accept(Object client1, Object taskCompletionSource) {
    final CastRemoteDisplayClient client = this.client;
    zzbz client2 = (zzbz) client1;
    TaskCompletionSource resultHolder = (TaskCompletionSource) taskCompletionSource;

    ((zzce) client2.getService()).zzi(new StopDisplayCallbacks(client, resultHolder));
  }
}
