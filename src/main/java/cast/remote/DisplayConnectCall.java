/*
 * Packages the arguments for starting a remote display into a RemoteCall that the Google API task
 * framework invokes with the zzbz client and a TaskCompletionSource. accept unpacks those two
 * objects, wraps the configuration in a Bundle, and hands the service a StartDisplayCallbacks
 * built from the display client, the completion source, the zzbz client and the caller's
 * callbacks.
 */
package cast.remote;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastRemoteDisplayClient;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.cast.zzbz;
import com.google.android.gms.internal.cast.zzce;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Remote call that sends the display configuration and the {@link CastDevice}
 * to the remote display service.
 */
public final class DisplayConnectCall implements RemoteCall {
  public final CastRemoteDisplayClient client;
  public final int configuration;
  public final com.google.android.gms.cast.c_2 callbacks;
  public final PendingIntent pendingIntent;
  public final CastDevice device;
  public final String routeId;

  public DisplayConnectCall(
          CastRemoteDisplayClient client,
          int configuration,
          com.google.android.gms.cast.c_2 callbacks,
          PendingIntent pendingIntent,
          CastDevice device,
          String routeId, byte[] b) {
    this.client = client;
    this.configuration = configuration;
    this.callbacks = callbacks;
    this.pendingIntent = pendingIntent;
    this.device = device;
    this.routeId = routeId;
  }

  @Override
  public final void accept(Object client1, Object taskCompletionSource) {
    final CastRemoteDisplayClient client = this.client;
    final int configuration = this.configuration;
    final com.google.android.gms.cast.c_2 callbacks = this.callbacks;
    final PendingIntent pendingIntent = this.pendingIntent;
    final CastDevice device = this.device;
    final String routeId = this.routeId;
    // The framework's arguments arrive as Object, so they are cast to zzbz and
    // TaskCompletionSource; any other type fails with ClassCastException.
    zzbz client2 = (zzbz) client1;
    TaskCompletionSource resultHolder = (TaskCompletionSource) taskCompletionSource;

    // Only the configuration travels in the Bundle, under the key "configuration"; the device goes
    // to zzg as its ID string, not as the CastDevice object.
    Bundle options = new Bundle();
    options.putInt("configuration", configuration);
    ((zzce) client2.getService()).zzg(new StartDisplayCallbacks(client, resultHolder, client2, callbacks, null), pendingIntent, device.getDeviceId(), routeId, options);
  }
}
