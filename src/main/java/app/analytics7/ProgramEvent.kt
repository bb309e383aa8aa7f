/*
 * Models playback events as a sealed family under AudienceMonitoringEventBase. ProgramEventData is
 * an immutable snapshot that also records volume, autoplay, offset and the PlaybackEvent kind.
 * NewProgramEvent is instead filled in by assigning its properties after construction. It supplies
 * its own equals, hashCode and toString over the same seven fields, so two instances with equal
 * values compare equal.
 */
package app.analytics7

import app.player.MediaType
import app.player.PlaybackEvent

sealed class ProgramEvent : AudienceMonitoringEventBase() {
    data class ProgramEventData(
        val programId: String,
        val duration: Int,
        val name: String,
        val programType: MediaType,
        val quality: String?,
        val resolution: String?,
        val volume: Int,
        val isAutoPlay: Boolean,
        val offset: Int,
        val eventType: PlaybackEvent,
    ) : ProgramEvent() {
        /**
         * Keeps the data-class output format but prints ProgramEvent instead of ProgramEventData
         * as the name.
         */
        override fun toString(): String =
            "ProgramEvent(programId=$programId, duration=$duration, name=$name, programType=$programType, " +
                "quality=$quality, resolution=$resolution, volume=$volume, isAutoPlay=$isAutoPlay, " +
                "offset=$offset, eventType=$eventType)"
    }

    class NewProgramEvent : ProgramEvent() {
        /**
         * programId, name and programType must be assigned before equals, hashCode or toString
         * runs, otherwise reading them throws UninitializedPropertyAccessException.
         */
        lateinit var programId: String
        var duration: Int = 0
        lateinit var name: String
        lateinit var programType: MediaType
        var quality: String? = null
        var resolution: String? = null
        var volume: Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NewProgramEvent) return false
            return programId == other.programId &&
                duration == other.duration &&
                name == other.name &&
                programType == other.programType &&
                quality == other.quality &&
                resolution == other.resolution &&
                volume == other.volume
        }

        override fun hashCode(): Int {
            var result = programId.hashCode()
            result = result * 31 + duration
            result = result * 31 + name.hashCode()
            result = result * 31 + programType.hashCode()
            // A null quality or resolution contributes 0, so nulls in either field hash alike.
            result = result * 31 + (quality?.hashCode() ?: 0)
            result = result * 31 + (resolution?.hashCode() ?: 0)
            result = result * 31 + volume
            return result
        }

        override fun toString(): String =
            "NewProgramEvent(programId=$programId, duration=$duration, name=$name, programType=$programType, " +
                "quality=$quality, resolution=$resolution, volume=$volume)"
    }
}
