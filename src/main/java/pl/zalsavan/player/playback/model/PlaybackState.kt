/*
 * Parcelable snapshot of where to resume playback: the window index, the position and whether to
 * play when ready.
 */
package pl.zalsavan.player.playback.model

import android.os.Parcel
import android.os.Parcelable

data class PlaybackState(
    val resumeStateWindow : Int,
    val resumeStatePosition: Long,
    val playWhenReady : Boolean
) : Parcelable {
    /**
     * -1 marks that no window was stored.
     */
    val hasResumeStateWindow
        get() = resumeStateWindow != -1


    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other would corrupt the values.
     */
    companion object CREATOR : Parcelable.Creator<PlaybackState> {
        override fun createFromParcel(parcel: Parcel): PlaybackState {
            return PlaybackState(parcel.readInt(), parcel.readLong(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PlaybackState?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resumeStateWindow)
        dest.writeLong(resumeStatePosition)
        // The boolean is stored as the int 1 or 0, and any non-zero int reads back as true.
        dest.writeInt(if (playWhenReady) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
