/*
 * Background worker that keeps tracked events in a persistent queue and uploads them in batches.
 * Callers enqueue either an event, which is stored and followed by a non-forced flush, or a flush
 * request, which forces one. A flush waits for server time sync when the settings require it, then
 * repeatedly takes a batch, adjusts timestamps, sends it with a blocking call and removes sent or
 * rejected events until the queue empties or a failure stops it.
 */
package com.ixlera.sdk.event;

import android.content.Context;
import android.content.Intent;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.events.dispatch.EventNotifier;
import com.ixlera.sdk.core.security.ServerTimeSync;
import com.ixlera.sdk.core.utils.LogHelper;
import com.ixlera.sdk.core.utils.Logger2;
import com.ixlera.sdk.error.ApiError;
import com.ixlera.sdk.error.ApiErrorBody;
import com.ixlera.sdk.error.ApiErrorCause;
import com.ixlera.sdk.event.repository.EventApi;
import com.ixlera.sdk.event.repository.EventApiProvider;
import com.ixlera.sdk.event.storage.EventStorage;
import com.ixlera.sdk.event.storage.database.DatabaseEventStorage;
import com.ixlera.sdk.event.storage.database.StoredEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.core.app.JobIntentService;

import okhttp3.ResponseBody;

import retrofit2.Response;

import androidx.core.app.JobIntentService;

public class EventService extends JobIntentService {

	private EventApi eventApi;

	private EventStorage eventQueue;
	private ServerTimeSync timeSyncManager;

	/**
	 * Evaluated when the instance is built; without an application context, onCreate skips
	 * fetching its collaborators and onHandleWork ignores all work, so those fields stay null.
	 */
	private boolean initialized = isContextAvailable();

	public static void enqueueFlush(Context context) {
		Intent intent = new Intent();
		intent.setAction("flush");
		enqueueWork(context, intent);
	}

	public static void enqueueEvent(Context context, Event event) {
		Intent intent = new Intent();
		intent.setAction("add_event");
		intent.putExtra("event", event);
		enqueueWork(context, intent);
	}

	private static void enqueueWork(Context context, Intent intent) {
		// Both request kinds use one job id, since JobIntentService expects a single id per
		// service class.
		JobIntentService.enqueueWork(context, EventService.class, 420, intent);
	}

	private boolean isContextAvailable() {
		boolean isContextAvailable = false;
		try {
			if (Ixlera.getApplicationContext() != null) {
				isContextAvailable = true;
			}
		} catch (NullPointerException ignore) {
			//ignored
		}
		return isContextAvailable;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (initialized) {
			eventApi = EventApiProvider.getInstance();
			eventQueue = DatabaseEventStorage.getInstance();
			timeSyncManager = ServerTimeSync.getInstance();
		}
		LogHelper.logObject(this, "### onCreate ### " + this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogHelper.logObject(this, "### onDestroy ### " + this);
	}

	@Override
	public void onHandleWork(Intent workIntent) {
		if (initialized) {
			String action = workIntent.getAction();
			if ("add_event".equals(action)) {
				Event event = null;
				try {
					// If the event cannot be read back from the intent, the whole stored queue is
					// cleared and nothing is added.
					event = (Event) workIntent.getSerializableExtra("event");
				} catch (Exception e) {
					e.printStackTrace();
					Logger2.debug("Removing events...");
					eventQueue.clear();
				}
				if (event != null) {
					addEvent(event);
				}
			} else if ("flush".equals(action)) {
				flushEvents(true);
			}
		}
	}

	@Override
	public boolean onStopCurrentWork() {
		return super.onStopCurrentWork();
	}

	private void addEvent(Event event) {
		LogHelper.logObject(this, "Event count = " + eventQueue.count());

		// A flush is attempted only when storage accepted the event; it is not forced, so it sends
		// only once the queue reaches the minimum batch size.
		if (eventQueue.add(event)) {
			flushEvents(false);
		}
	}

	private void flushEvents(boolean force) {
		StoredEvent appStartedEvent = null;
		long count = eventQueue.count();

		Logger2.debug("Events queue size: " + count);

		// While server time is unsynced and sync is required, a flush only starts the sync and
		// leaves every event queued for a later flush.
		if (!timeSyncManager.isSynced() && Ixlera.settings.tracker.isBackendTimeSyncRequired) {
			timeSyncManager.syncServerTime();
			return;
		}

		if ((force || count >= Ixlera.settings.tracker.minBatchSize)) {
			Logger2.debug("Sending events started");

			while (count > 0) {
				List<StoredEvent> storedEvents = eventQueue.getBatch(Ixlera.settings.tracker.maxBatchSize);
				List<Event> eventsToSend = new ArrayList<>(storedEvents.size());
				appStartedEvent = null;

				//Update event timestamp based on server time
				for (StoredEvent storedEvent : storedEvents) {
					Event event = storedEvent.getEvent();
					Date eventTime = event.getEventTime();
					event.setEventTime(timeSyncManager.adjustToServerTime(eventTime));

					// On the app-started event the scan stops; that event is sent by itself, and
					// the events before it stay queued for the next round.
					if (event.getAction() != null && event.getAction().equals("client.applicationStarted")) {
						appStartedEvent = storedEvent;
						break;
					}
					eventsToSend.add(event);
				}

				boolean appStarted = appStartedEvent != null;
				Response<ResponseBody> res;
				try {
					// A thrown error, such as a connection failure, ends the whole flush with
					// nothing removed.
					res = sendBatch(appStarted, appStartedEvent, eventsToSend);
				} catch (Exception e) {
					e.printStackTrace();
					LogHelper.logWarningObject(this, "Failed to send events: " + e.getMessage());
					Logger2.error("Sending events failed due to connection error");
					return;
				}

				if (res.isSuccessful()) {
					onSendSucceeded(appStarted, appStartedEvent, storedEvents);
				} else if (!handleSendFailure(res, appStarted ? Collections.singletonList(appStartedEvent) : storedEvents)) {
					return;
				}
				count = eventQueue.count();
			}

			Logger2.debug("Sending events finished");
		}
	}

	private Response<ResponseBody> sendBatch(boolean appStarted, StoredEvent appStartedEvent, List<Event> eventsToSend) {
		if (appStarted) {
			List<Event> eventsToSend1 = Collections.singletonList(appStartedEvent.getEvent());
			return eventApi.sendBatch(eventsToSend1).blockingFirst();
		} else {
			return eventApi.sendBatch(eventsToSend).blockingFirst();
		}
	}

	private void onSendSucceeded(boolean appStarted, StoredEvent appStartedEvent, List<StoredEvent> storedEvents) {
		if (appStarted) {
			eventQueue.remove(appStartedEvent);
			EventNotifier.getInstance().notifyListeners();
		} else {
			eventQueue.removeAll(storedEvents);
		}
		Logger2.debug("Sending events succeed");
	}

	private boolean handleSendFailure(Response<ResponseBody> res, List<StoredEvent> storedEvents) {
		LogHelper.logWarningObject(this, "Failed to send events. Server error: " + res.code());
		final ApiError apiError = new ApiError(res);

		// Only a bad request with usable causes lets the flush continue; unauthorized and every
		// other category stop it.
		switch (apiError.getHttpErrorCategory()) {
			case UNAUTHORIZED:
				Logger2.error("Sending events failed due to invalid Api Key");
				return false;
			case BAD_REQUEST:
				ApiErrorBody errorBody = apiError.getErrorBody();
				int eventIndex;
				try {
					List<ApiErrorCause> errorCauses = errorBody.getErrorCauses();
					// With no causes, the whole sent batch is dropped and flushing goes on.
					if (errorCauses.isEmpty())
						eventQueue.removeAll(storedEvents);
					for (ApiErrorCause cause : errorCauses) {
						String message;
						if (cause.getField() != null) {
							// the field names the rejected event as "list[index]"
							Matcher m = Pattern.compile("\\blist\\b\\[\\d+]").matcher(cause.getField());
							if (m.find()) {
								// Example: field "list[3].action" matches "list[3]"; dropping the
								// five characters of "list[" and the closing bracket leaves 3, a
								// position in the sent list.
								eventIndex = Integer.parseInt(m.group().substring(5, m.group().length() - 1));
								message = "Sending event:\n" + storedEvents.get(eventIndex).getEvent()
									+ "\nfailed with message: " + cause.getMessage();
							} else {
								// A cause with no field, or one that names no list index, stops
								// the flush; causes handled before it have already removed their
								// events.
								return false;
							}
						} else {
							return false;
						}
						Logger2.error(message);
						eventQueue.remove(storedEvents.get(eventIndex));
					}
				} catch (Exception ex) {
					// Any exception here, such as a missing body or an index too large for an int
					// or past the sent list, stops the flush.
					LogHelper.logObject(this, ex.toString());
					if (errorBody != null) {
						Logger2.error(errorBody.toString());
					}
					return false;
				}
				Logger2.error("Sending events failed");
				return true;
			default:
				return false;
		}
	}
}
