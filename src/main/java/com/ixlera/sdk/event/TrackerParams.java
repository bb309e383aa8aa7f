package com.ixlera.sdk.event;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Use this class to put params with event
 */
public class TrackerParams {

	private final HashMap<String, Object> params;

	public HashMap<String, Object> getParams() {
		return params;
	}

	private TrackerParams(HashMap<String, Object> params) {
		this.params = params;
	}

	public static class Builder {

		/**
		 * Adding the same key again replaces the earlier value.
		 */
		private final HashMap<String, Object> params = new HashMap<>();

		/**
		 * Adds new String param
		 *
		 * @param key   key of param
		 * @param value value as String
		 * @return Reference to builder
		 */
		public Builder add(String key, String value) {
			// The overload is picked from the argument's static type, but all of them store the
			// value in the same map.
			params.put(key, value);
			return this;
		}

		/**
		 * Adds new Serializable param
		 *
		 * @param key   key of param
		 * @param value value as Serializable
		 * @return Reference to builder
		 */
		public Builder add(String key, Serializable value) {
			params.put(key, value);
			return this;
		}

		/**
		 * Adds new Object param
		 *
		 * @param key   key of param
		 * @param value value as Object
		 * @return Reference to builder
		 */
		public Builder add(String key, Object value) {
			params.put(key, value);
			return this;
		}

		/**
		 * Adds new int param
		 *
		 * @param key   key of param
		 * @param value value as int
		 * @return Reference to builder
		 */
		public Builder add(String key, int value) {
			// Primitive values are stored boxed, as Integer, Long, Boolean, Float or Double.
			params.put(key, value);
			return this;
		}

		/**
		 * Adds new long param
		 *
		 * @param key   key of param
		 * @param value value as long
		 * @return Reference to builder
		 */
		public Builder add(String key, long value) {
			params.put(key, value);
			return this;
		}

		/**
		 * Adds new boolean param
		 *
		 * @param key   key of param
		 * @param value value as boolean
		 * @return Reference to builder
		 */
		public Builder add(String key, boolean value) {
			params.put(key, value);
			return this;
		}

		/**
		 * Adds new float param
		 *
		 * @param key   key of param
		 * @param value value as float
		 * @return Reference to builder
		 */
		public Builder add(String key, float value) {
			params.put(key, value);
			return this;
		}

		/**
		 * Adds new double param
		 *
		 * @param key   key of param
		 * @param value value as double
		 * @return Reference to builder
		 */
		public Builder add(String key, double value) {
			params.put(key, value);
			return this;
		}

		/**
		 * Builds new TrackerParams instance.
		 *
		 * @return trackerParams Object.
		 */
		public TrackerParams build() {
			// build() hands over the builder's own map, so adding to the builder afterwards also
			// changes this TrackerParams.
			return new TrackerParams(params);
		}
	}
}
