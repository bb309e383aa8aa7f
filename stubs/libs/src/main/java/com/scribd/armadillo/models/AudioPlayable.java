// Stand-in for Armadillo's audio playable (com.scribd:armadillo, not served by any registry): what to
// play, from which address, with its chapters.
package com.scribd.armadillo.models;

import java.util.List;

public final class AudioPlayable {
    /** Where the audio is read from. */
    public static final class MediaRequest {
        private final String url;

        private MediaRequest(String url) {
            this.url = url;
        }

        public static MediaRequest createHttpUri(String url) {
            return new MediaRequest(url);
        }

        public String getUrl() {
            return url;
        }
    }

    private final int id;
    private final String title;
    private final MediaRequest request;
    private final List<Chapter> chapters;

    public AudioPlayable(int id, String title, MediaRequest request, List<Chapter> chapters) {
        this.id = id;
        this.title = title;
        this.request = request;
        this.chapters = chapters;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public MediaRequest getRequest() {
        return request;
    }

    public List<Chapter> getChapters() {
        return chapters;
    }
}
