package com.ixlera.sdk.event;

import android.app.Application;

import com.ixlera.sdk.core.Ixlera;

/**
 * Static entry point; init must run before the other methods, since dispatcher is null until then.
 */
public abstract class Tracker {

	private static EventDispatcher dispatcher;

	private static TrackerContext trackerContext;

	/**
	 * Sends an event.
	 *
	 * @param event an event to be sent
	 */
	public static void send(Event event) {
		if (shouldTrack(event)) {
			dispatcher.sendEvent(event);
		}
	}

	/**
	 * Sends all queued events, regardless the batch size and background etc.
	 */
	public static void flush() {
		dispatcher.flushEvents();
	}

	/**
	 * Set custom identifier
	 *
	 * @param customIdentifier - new custom identifier
	 */
	public static void setCustomIdentifier(String customIdentifier) {
		dispatcher.setSessionId(customIdentifier);
	}

	/**
	 * Set custom email
	 *
	 * @param customEmail new custom email
	 */
	public static void setCustomEmail(String customEmail) {
		dispatcher.setUserId(customEmail);
	}

	/**
	 * Initializes the tracker. Can be called only once.
	 *
	 * @param apiKey api key
	 */
	public static void init(String apiKey, Application application) {
		// A second init call throws instead of replacing the existing context and dispatcher.
		if (dispatcher != null || trackerContext != null) {
			throw new ExceptionInInitializerError("Init method can be called only once");
		}

		trackerContext = new TrackerContext(application);
		dispatcher = new EventDispatcher();
		sendAppStartedEvent(apiKey);
	}

	private static void sendAppStartedEvent(String apiKey) {
		send(new EventBuilder().buildAppStartedEvent("APP_STARTED"));
	}

	/**
	 * Checks if sending should be allowed taking into account settings set by developer
	 * and status of global SDK switch
	 *
	 * @return should the sending of an event be allowed
	 */
	private static boolean shouldTrack(Event event) {
		if (!Ixlera.settings.sdk.isSDKEnabled()) {
			return false;
		} else if (event == null) {
			return false;
		} else if (event.getClass().getName().equals("com.ixlera.sdk.event.model.interaction.AutoTrackingEvent")) {
			return Ixlera.settings.tracker.autoTracking.enabled;
		} else {
			return Ixlera.settings.tracker.tracking.enabled;
		}
	}


}
