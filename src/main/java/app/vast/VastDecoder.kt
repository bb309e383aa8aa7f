/*
 * Contract for decoding a VAST URL, reporting a resulting URL or failure through DecoderCallback.
 */
package app.vast

interface VastDecoder {

    fun decode(vastUrl: String, duration: Long, decoderCallback: DecoderCallback)
    fun release()

    interface DecoderCallback {
        fun onSuccess(vastUrl: String)
        fun onFailure()
    }
}
