// Stand-in for the Gemius SDK's AudienceEvent (not served by any registry). Plain: sendEvent()
// keeps the event in SENT instead of sending it to the collector.
package com.gemius.sdk.audience;

import android.content.Context;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AudienceEvent extends BaseEvent {
    public static final List<AudienceEvent> SENT = new CopyOnWriteArrayList<>();

    public AudienceEvent(Context context) {
    }

    public void sendEvent() {
        SENT.add(this);
    }
}
