package app.callbacks

import app.media.StreamInfo

interface Listener {

    fun onFirst(streamInfo: StreamInfo)

    /**
     * Each callback receives the StreamInfo it concerns; the order in which they fire is set by
     * the caller.
     */
    fun onSecond(streamInfo: StreamInfo)

    fun onThird(streamInfo: StreamInfo)

    fun onFourth(streamInfo: StreamInfo)

    fun onFifth(streamInfo: StreamInfo)

    fun onSixth(streamInfo: StreamInfo)

    fun onSeventh(streamInfo: StreamInfo)

}
