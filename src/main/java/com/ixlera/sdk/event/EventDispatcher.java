/*
 * Prepares each outgoing event and queues it with EventService. Each event is stamped with client
 * parameters, the current time and the mobile-app source, plus session details when present. Any
 * stored banner whose trigger equals the event label is shown. A flush is scheduled on the main
 * looper and pushed back with every new event.
 */
package com.ixlera.sdk.event;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixlera.sdk.client.session.ClientSession;
import com.ixlera.sdk.client.session.ClientSessionManager;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.event.model.EventClient;
import com.ixlera.sdk.injector.Injector;
import com.ixlera.sdk.injector.banner.BannerStorage;
import com.ixlera.sdk.injector.banner.BannerStorageImpl;
import com.ixlera.sdk.injector.net.model.push.banner.TemplateBanner;

import java.util.Date;

class EventDispatcher {

  private final Context context;
  private final ClientSession apiClient;
  private final BannerStorage bannerStore;
  private final Handler handler;
  /**
   * A single Runnable instance is kept so that removeCallbacks can cancel the flush already
   * posted.
   */
  private final Runnable flushTask;

  public EventDispatcher() {
    context = Ixlera.getApplicationContext();
    apiClient = ClientSessionManager.getInstance();
    bannerStore = BannerStorageImpl.getInstance();
    handler = new Handler(Looper.getMainLooper());
    flushTask = new Runnable() {
      @Override public void run() {
        flushEvents();
      }
    };
  }

  public void setUserId(String uuid) {
    apiClient.setClientId(uuid);
  }

  public void setSessionId(String sessionToken) {
    apiClient.setSessionToken(sessionToken);
  }

  public void sendEvent(Event event) {
    event.setClientParams(
        EventClient.from(apiClient.getClientId()).toHashMap()
    );
    event.setEventTime(new Date());
    event.setMobileAppSource();

    // The identifier is set only for a valid session, and the session token is written into the
    // custom email field only when one exists.
    if (apiClient.isValid()) {
      event.setCustomIdentifier(apiClient.getDeviceId());
    }
    if (apiClient.hasSessionToken()) {
      event.setCustomEmail(apiClient.getSessionToken());
    }

    // Every stored banner whose trigger equals this event's label is shown, so one event can show
    // several banners; null entries and null triggers are skipped.
    for (TemplateBanner banner : bannerStore.getBanners()) {
      if (banner != null) {
        String trigger = banner.getTrigger();
        if (trigger != null && trigger.equals(event.getLabel())) {
          Injector.showBanner(banner, true);
        }
      }
    }

    EventService.enqueueEvent(context, event);

    // Debounce: with an autoFlushTimeout of 5000 ms and events at 0 s and 3 s, the first flush is
    // cancelled and a single flush runs at 8 s.
    handler.removeCallbacks(flushTask);
    handler.postDelayed(flushTask, Ixlera.settings.tracker.autoFlushTimeout);
  }

  public void flushEvents() {
    // Cancelling first keeps a direct call from being followed by a second, redundant timed flush.
    handler.removeCallbacks(flushTask);
    EventService.enqueueFlush(context);
  }
}
