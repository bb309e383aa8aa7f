package com.ixlera.sdk.event;

import com.ixlera.sdk.event.model.EventSource;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

/**
 * Serializable so that events can be passed through an Intent extra to EventService.
 */
public abstract class Event implements Serializable {

	public enum ParamKey {
		SOURCE("source"),
		CUSTOM_IDENTIFY("customIdentify"),
		CUSTOM_EMAIL("email");

		private final String value;

		ParamKey(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	@SerializedName("action")
	private final String action;

	@SerializedName("client")
	private HashMap<String, Object> clientParams;

	@SerializedName("label")
	public final String label;

	@SerializedName("params")
	public final HashMap<String, Object> params;

	@SerializedName("type")
	public final String type;

	@SerializedName("time")
	private Date eventTime;

	/**
	 * Creates a new instance of Event
	 *
	 * @param type     event type
	 * @param action   action name
	 * @param label    event label
	 * @param trackerParams trackerParams that can hold parameters to attach to event
	 */
	public Event(String type, String action, String label, TrackerParams trackerParams) {
		this(type, action, label, trackerParams != null ? trackerParams.getParams() : null);
	}

	/**
	 * Creates a new instance of Event
	 *
	 * @param type   event type
	 * @param action action name
	 * @param label  event label
	 * @param params parameters to attach to event
	 */
	public Event(String type, String action, String label, HashMap<String, Object> params) {
		// The caller's map is copied, so later changes to it do not affect the event.
		this.params = new HashMap<String, Object>();
		this.type = type;
		this.label = truncateLabel(label);
		this.action = action;
		if (params != null) {
			this.params.putAll(params);
		}
	}

	private String truncateLabel(String label) {
		if (label != null) {
			// Labels are cut to at most 64 characters, and a null label becomes an empty string.
			return label.substring(0, Math.min(label.length(), 64));
		} else {
			return "";
		}
	}

	/**
	 * Sets event time
	 *
	 * @param eventTime time associated with this event
	 */
	public void setEventTime(Date eventTime) {
		this.eventTime = eventTime;
	}

	/**
	 * Adds client custom identifier to event
	 *
	 * @param customIdentifier new custom identifier
	 */
	public void setCustomIdentifier(String customIdentifier) {
		putParam(Event.ParamKey.CUSTOM_IDENTIFY.getValue(), customIdentifier);
	}

	/**
	 * Sets client parameters to event
	 *
	 * @param clientParams client parameters
	 */
	public void setClientParams(HashMap<String, Object> clientParams) {
		this.clientParams = clientParams;
	}

	/**
	 * Adds client custom email to event
	 *
	 * @param customEmail new custom email
	 */
	public void setCustomEmail(String customEmail) {
		putParam(Event.ParamKey.CUSTOM_EMAIL.getValue(), customEmail);
	}

	/**
	 * Set data source as mobile app
	 */
	public void setMobileAppSource() {
		putParam(ParamKey.SOURCE.getValue(), EventSource.MOBILE_APP.getSource());
	}

	/**
	 * Reserved keys can be set only once; setting the same one twice, or using a key already in
	 * the params, throws.
	 */
	private void putParam(String key, String value) {
		if (params.containsKey(key)) {
			throw new IllegalArgumentException("Param key: `" + key + "` is reserved. Please choose different key name.");
		} else {
			params.put(key, value);
		}
	}

	/**
	 * Returns client parameters
	 *
	 * @return client parameters
	 */
	public HashMap<String, Object> getClientParams() {
		return clientParams;
	}

	/**
	 * Returns event action name
	 *
	 * @return action
	 */
	public String getAction() {
		return action;
	}

	/**
	 * Returns event parameters
	 *
	 * @return parameters
	 */
	public HashMap<String, Object> getParams() {
		return params;
	}

	/**
	 * Returns event label
	 *
	 * @return label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Returns event type
	 *
	 * @return type
	 */
	public String getType() {
		return type;
	}

	/**
	 * Returns event time
	 *
	 * @return time
	 */
	public Date getEventTime() {
		return eventTime;
	}

	@Override
	public int hashCode() {
		// The hash leaves out params, clientParams and eventTime; it stays consistent with equals
		// because those only add further conditions, and times are compared within a tolerance.
		return Objects.hash(type, action, label);
	}

	@Override
	public boolean equals(Object obj) {
		// Two events whose times are both null are never equal, except for the same instance.
		if (this == obj) return true;
		if (!(obj instanceof Event)) return false;
		Event event = (Event) obj;
		return isEqualOrBothNull(type, event.getType())
			&& isEqualOrBothNull(label, event.getLabel())
			&& isEqualOrBothNull(action, event.getAction())
			&& isEqualOrBothNull(params, event.getParams())
			&& isEqualOrBothNull(clientParams, event.getClientParams())
			&& eventTime != null && event.getEventTime() != null
			&& Math.abs(eventTime.getTime() - event.getEventTime().getTime()) < 50;
	}

	private boolean isEqualOrBothNull(Object object1, Object object2) {
		return (object1 == null && object2 == null) || (object1 != null && object1.equals(object2));
	}

	@Override
	public String toString() {
		return " | Custom params: " + params.toString() +
			" | Action: " + action +
			" | Type: " + type +
			" | Label: " + label +
			" | Time: " + eventTime;
	}
}
