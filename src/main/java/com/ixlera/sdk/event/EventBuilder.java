/*
 * Builds an app-start analytics event from app, device and network details and sends it through
 * Tracker. Construction registers the instance with the EventNotifier and KeyValueNotifier
 * singletons. An event from EventNotifier sets appStartSent. A KeyValueNotifier event carrying
 * "general_settings_enabled" sends the app-start event when that value is true and appStartSent is
 * still false.
 */
package com.ixlera.sdk.event;

import android.graphics.Point;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.events.dispatch.EventListener;
import com.ixlera.sdk.core.events.dispatch.EventNotifier;
import com.ixlera.sdk.core.events.dispatch.EventSource;
import com.ixlera.sdk.core.events.dispatch.KeyValueNotifier;
import com.ixlera.sdk.core.events.lifecycle.RootDetector;
import com.ixlera.sdk.core.utils.DeviceUtils;
import com.ixlera.sdk.core.utils.HostApplicationUtils;
import com.ixlera.sdk.core.utils.NetworkUtils;
import com.ixlera.sdk.event.model.interaction.AppStartedEvent;

import java.util.HashMap;

public class EventBuilder implements EventListener {
  /**
   * Set only in onEvent when an EventNotifier event arrives; while true, no app-start event is
   * sent from here.
   */
  private boolean appStartSent;

  public EventBuilder() {
    // Registering in the constructor means the instance receives notifier events from the moment
    // it is built.
    register();
  }

  private void sendAppStarted() {
    Event event = buildAppStartedEvent("APP_STARTED");
    Tracker.send(event);
  }

  /**
   * Public so callers can build the event with a different origin; the origin argument becomes the
   * "origin" parameter.
   */
  public AppStartedEvent buildAppStartedEvent(String origin) {
    Point screenSize = DeviceUtils.getScreenSize();

    TrackerParams.Builder builder =
        new TrackerParams.Builder().add("currentSDKVersion", "4.4.0")
            .add("lastSDKVersion", HostApplicationUtils.HostApplicationInfo.hostApplicationName)
            .add("sdkVersionCode", "130")
            .add("applicationName", DeviceUtils.getAppName(Ixlera.getApplicationContext()))
            .add("version", DeviceUtils.getAppVersionName())
            .add("appVersionCode", DeviceUtils.getAppVersionCode())
            .add("deviceId", DeviceUtils.getAndroidId())
            .add("deviceModel", DeviceUtils.DeviceInfo.model)
            .add("deviceManufacturer", DeviceUtils.DeviceInfo.manufacturer)
            .add("deviceResolution", screenSize.x + "x" + screenSize.y)
            .add("deviceType", DeviceUtils.DeviceInfo.deviceType)
            .add("os", DeviceUtils.DeviceInfo.messagingService)
            .add("osVersion", DeviceUtils.DeviceInfo.osVersion)
            .add("osLanguage", DeviceUtils.DeviceInfo.language)
            .add("systemPushConsent", DeviceUtils.DeviceInfo.notificationStatus)
            .add("backgroundRestricted", DeviceUtils.isBackgroundRestricted2())
            .add("networkType", NetworkUtils.NetworkInfo2.mobileGeneration)
            .add("deviceRooted", RootDetector.isRooted())
            .add("origin", origin);

    // Fixed parameters go through the builder, while the network fields below are added to the
    // params map afterwards and only when non-null, so a missing value leaves its key out rather
    // than storing null.
    AppStartedEvent event = new AppStartedEvent("AppStarted", builder.build());

    String networkCountry = NetworkUtils.NetworkInfo2.networkCountry;
    if (networkCountry != null) event.params.put("networkCountry", networkCountry);
    String cellType = NetworkUtils.NetworkInfo2.networkType;
    if (cellType != null) event.params.put("cellType", cellType);
    String cellCarrier = NetworkUtils.NetworkInfo2.operatorName;
    if (cellCarrier != null) event.params.put("cellCarrier", cellCarrier);
    String cellCountry = NetworkUtils.NetworkInfo2.simCountry;
    if (cellCountry != null) event.params.put("cellCountry", cellCountry);
    String cellRoaming = NetworkUtils.NetworkInfo2.roamingState;
    if (cellRoaming != null) event.params.put("cellRoaming", cellRoaming);

    return event;
  }

  @Override public void onEvent(EventSource source, HashMap<String, Object> eventData) {
    // Exact class comparison, so a subclass of EventNotifier does not set the flag.
    if (source.getClass() == EventNotifier.class) {
      appStartSent = true;
    }

    if (source.getClass() == KeyValueNotifier.class
        && eventData.containsKey("general_settings_enabled")) {
      // The stored value is cast to Boolean, so the key must hold a Boolean.
      trackIfEnabled((Boolean) eventData.get("general_settings_enabled"));
    }
  }

  private void trackIfEnabled(Boolean enabled) {
    // With && short-circuiting, enabled is only read while no app start has been marked as sent.
    if (!appStartSent && enabled) {
      sendAppStarted();
    }
  }

  private void register() {
    EventNotifier.getInstance().addListener(this);
    KeyValueNotifier.getInstance().addListener(this);
  }
}
