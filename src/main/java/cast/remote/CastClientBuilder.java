/*
 * Supplies the factory that the Google API client framework calls to create the Cast service
 * client. buildClient turns the framework's context, looper, client settings and connection
 * callbacks into a new zzbz.
 */
package cast.remote;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.cast.zzbz;

/**
 * Overrides {@link Api.AbstractClientBuilder} to create a {@link zzbz} instance.
 */
public final class CastClientBuilder extends Api.AbstractClientBuilder<zzbz, Api.ApiOptions.NoOptions> {

  @Override
  public final zzbz buildClient(
          Context context,
          Looper looper,
          ClientSettings clientSettings,
          Api.ApiOptions.NoOptions options,
          GoogleApiClient.ConnectionCallbacks connectionCallbacks,
          GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
    // The NoOptions argument carries nothing, so it is not passed on; each call builds a fresh
    // zzbz rather than reusing one.
    return new zzbz(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
  }
}
