package com.ixlera.sdk.event.repository;

import com.ixlera.sdk.event.Event;

import java.util.List;

import n10.f_2;

import y30.e0_2;

import y60.t_2;

/**
 * Repository-side batch contract, without HTTP annotations, implemented by EventApiProvider.
 */
public interface EventApi {
  f_2<t_2<e0_2>> sendBatch(List<Event> events);
}
