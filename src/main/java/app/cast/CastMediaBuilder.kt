/*
 * Converts a media description and a video source into a Cast MediaInfo. The result holds movie
 * metadata with a title, a subtitle and an optional image, plus the stream URL and MIME type, a
 * live or buffered stream type, an optional subtitle track and a JSON custom-data object. All
 * inputs are fixed at construction, and toMediaInfo reads them again on each call.
 */
package app.cast

import android.net.Uri
import android.text.TextUtils
import android.util.Log

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.common.images.WebImage

import app.media.BaseVideoSource
import app.media.MediaDescription

import org.json.JSONObject

class CastMediaBuilder(
    private val mediaDescription: MediaDescription,
    private val videoStream: BaseVideoSource,
    private val tokenizerUrl: String?,
    private val timeshiftEnabled: Boolean?

) {

    fun toMediaInfo(): MediaInfo {
        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        val url = mediaDescription.imageUrl
        val title = mediaDescription.title

        // A null or empty subtitle is stored as an empty string, so the subtitle key is always
        // present in the metadata.
        movieMetadata.putString(
            MediaMetadata.KEY_SUBTITLE,
            if (mediaDescription.subtitle.isNullOrEmpty()) "" else mediaDescription.subtitle
        )

        movieMetadata.putString(MediaMetadata.KEY_TITLE, title)


        if (!TextUtils.isEmpty(url)) {
            val imageUrl = Uri.parse(url)
            movieMetadata.addImage(WebImage(imageUrl))
        }

        val videoSource = videoStream.videoSource

        Log.d("stream url ", videoSource.url)

        val toJsonObject = JSONObject()
        // Custom-data keys are added only when set. A null or empty tokenizer URL and a null
        // timeshift flag are left out, so the object may stay empty.
        if (!tokenizerUrl.isNullOrEmpty()) {
            toJsonObject.put("tokenizerUrl", tokenizerUrl)
        }
        if (timeshiftEnabled != null) {
            toJsonObject.put("timeshiftEnabled", timeshiftEnabled)
        }

        val builder = MediaInfo.Builder(videoSource.url)
            .setContentType(videoSource.mimeType)
            .setMetadata(movieMetadata)

        if (mediaDescription.isLive) {
            builder.setStreamType(MediaInfo.STREAM_TYPE_LIVE)
        } else {
            builder.setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
        }

        val subtitlesUrl = videoStream.subtitlesUrl
        // At most one text track is attached, with track id 1, TTML content type and language tag
        // pl. Without a subtitles URL, no tracks are set.
        if (subtitlesUrl != null && subtitlesUrl.isNotEmpty()) {
            val mediaTracks = ArrayList<MediaTrack>()

            val headerMediaTrack = MediaTrack.Builder(1, MediaTrack.TYPE_TEXT)
                .setContentType("application/ttml+xml")
                .setContentId(subtitlesUrl)
                .setLanguage("pl")
                .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
                .build()

            mediaTracks.add(headerMediaTrack)
            builder.setMediaTracks(mediaTracks)
        }


        videoSource.widevineDrm


        // Custom data is set on every build, even when the JSON object has no keys.
        builder.setCustomData(toJsonObject)

        return builder.build();
    }
}
