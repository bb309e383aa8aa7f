/*
 * Lazily created singleton that implements the repository EventApi over the Retrofit EventApi set
 * up by its ClientServiceRequest base. Each batch send first syncs the session and issues the POST
 * only after that succeeds.
 */
package com.ixlera.sdk.event.repository;

import com.ixlera.sdk.core.api.DefaultApiConfiguration;
import com.ixlera.sdk.core.storage2.TokenStore;
import com.ixlera.sdk.core.net.request.ClientServiceRequest;
import com.ixlera.sdk.event.Event;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class EventApiProvider extends ClientServiceRequest<com.ixlera.sdk.event.net.api.EventApi>
    implements EventApi {

  private static EventApi instance;

  private EventApiProvider() {
    super(DefaultApiConfiguration.getInstance(), com.ixlera.sdk.event.net.api.EventApi.class);
  }

  public static EventApi getInstance() {
    if (instance == null) {
      instance = new EventApiProvider();
    }
    return instance;
  }

  @Override public Observable<Response<ResponseBody>> sendBatch(final List<Event> events) {
    // The TokenStore from syncSession is not used; flatMap only orders the calls, so an error from
    // the sync reaches the subscriber and the POST is not sent.
    return service.syncSession().flatMap(new Function<TokenStore, ObservableSource<? extends Response<ResponseBody>>>() {
      @Override public ObservableSource<? extends Response<ResponseBody>> apply(TokenStore tokenStore) {
        return result.sendBatch(events);
      }
    });
  }
}
