package com.ixlera.sdk.event.repository;

import com.ixlera.sdk.core.api.DefaultApiConfiguration;
import com.ixlera.sdk.core.storage2.TokenStore;
import com.ixlera.sdk.core.net.request.ClientServiceRequest;
import com.ixlera.sdk.event.Event;

import java.util.List;

import n10.f_2;
import n10.g_2;

import s10.e_2;

import y30.e0_2;

import y60.t_2;

/**
 * Shared provider that forwards batches to the annotated HTTP service once the token step
 * succeeds.
 */
public class EventApiProvider extends ClientServiceRequest<com.ixlera.sdk.event.net.api.EventApi>
    implements EventApi {

  private static EventApi instance;

  private EventApiProvider() {
    super(DefaultApiConfiguration.getInstance(), com.ixlera.sdk.event.net.api.EventApi.class);
  }

  /**
   * Lazily created on the first call, then reused.
   */
  public static EventApi getInstance() {
    if (instance == null) {
      instance = new EventApiProvider();
    }
    return instance;
  }

  @Override public f_2<t_2<e0_2>> sendBatch(final List<Event> events) {
    // The batch request is made inside the callback that receives the TokenStore. The TokenStore
    // itself is not read here.
    return tokenProvider.getToken().r(new e_2<TokenStore, g_2<? extends t_2<e0_2>>>() {
      @Override public g_2<? extends t_2<e0_2>> apply(TokenStore tokenStore) {
        return service.sendBatch(events);
      }
    });
  }
}
