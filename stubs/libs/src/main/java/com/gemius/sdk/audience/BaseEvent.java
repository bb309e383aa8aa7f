// Stand-in for the Gemius SDK's audience event base (not served by any registry): the event types
// the app maps to, and the type and parameters an event carries.
package com.gemius.sdk.audience;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseEvent {
    public enum EventType { FULL_PAGEVIEW, PARTIAL_PAGEVIEW, ACTION, SONAR, STREAM, DATA }

    private EventType eventType;
    private final Map<String, String> extraParameters = new HashMap<>();

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public EventType getEventType() {
        return eventType;
    }

    public void setExtraParameters(Map<String, String> parameters) {
        extraParameters.clear();
        if (parameters != null) extraParameters.putAll(parameters);
    }

    public Map<String, String> getExtraParameters() {
        return Collections.unmodifiableMap(extraParameters);
    }
}
