// Stand-in for the Gemius SDK's stream Player (not served by any registry). Plain: it keeps the
// programs opened and the events reported per program instead of sending them to the collector.
package com.gemius.sdk.stream;

import android.content.Context;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Player {
    public enum EventType { PLAY, PAUSE, STOP, CLOSE, BUFFER, SEEK, COMPLETE, CHANGE_VOL, CHANGE_QUAL }

    /** One reported playback event. */
    public static final class ProgramEvent {
        public final Integer offset;
        public final EventType type;
        public final EventProgramData data;

        ProgramEvent(Integer offset, EventType type, EventProgramData data) {
            this.offset = offset;
            this.type = type;
            this.data = data;
        }
    }

    private final String playerId;
    private final String hitCollectorHost;
    private final String scriptIdentifier;
    private Context context;
    private final Map<String, ProgramData> programs = new LinkedHashMap<>();
    private final Map<String, List<ProgramEvent>> events = new LinkedHashMap<>();

    /**
     * The PlayerData argument is ignored here, whereas the Gemius SDK's player takes its
     * player-level settings from it.
     */
    public Player(String playerId, String hitCollectorHost, String scriptIdentifier, PlayerData playerData) {
        this.playerId = playerId;
        this.hitCollectorHost = hitCollectorHost;
        this.scriptIdentifier = scriptIdentifier;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public synchronized void newProgram(String programId, ProgramData programData) {
        programs.put(programId, programData);
    }

    public synchronized void programEvent(String programId, Integer offset, EventType type, EventProgramData data) {
        events.computeIfAbsent(programId, id -> new ArrayList<>()).add(new ProgramEvent(offset, type, data));
    }

    public synchronized ProgramData getProgram(String programId) {
        return programs.get(programId);
    }

    public synchronized List<ProgramEvent> getEvents(String programId) {
        return new ArrayList<>(events.getOrDefault(programId, List.of()));
    }
}
