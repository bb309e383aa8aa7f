/*
 * Contract for sending a batch of events and observing the raw HTTP response.
 */
package com.ixlera.sdk.event.repository;

import com.ixlera.sdk.event.Event;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface EventApi {
  Observable<Response<ResponseBody>> sendBatch(List<Event> events);
}
