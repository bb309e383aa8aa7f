package com.ixlera.sdk.event.net.api;

import b70.a_2;
import b70.o_2;

import com.ixlera.sdk.event.Event;

import java.util.List;

import n10.f_2;

import y30.e0_2;

import y60.t_2;

/**
 * An interface specifying event resources.
 */
public interface EventApi {

  /**
   * Posts the whole list as the request body in a single batch call.
   */
  @o_2("v4/events/batch")
  f_2<t_2<e0_2>> sendBatch(@a_2 List<Event> events);
}
