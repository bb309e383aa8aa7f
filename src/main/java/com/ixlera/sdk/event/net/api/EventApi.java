/*
 * Retrofit declaration of the batch endpoint, which POSTs the event list as the request body and
 * emits the raw response.
 */
package com.ixlera.sdk.event.net.api;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.ixlera.sdk.event.Event;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * An interface specifying event resources.
 */
public interface EventApi {

  @POST("v4/events/batch")
  Observable<Response<ResponseBody>> sendBatch(@Body List<Event> events);
}
