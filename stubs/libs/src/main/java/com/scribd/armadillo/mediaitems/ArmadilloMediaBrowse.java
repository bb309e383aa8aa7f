// Stand-in for Armadillo's media-browse types (com.scribd:armadillo, not served by any registry): the
// outside client asking to browse, and whether browsing is authorized.
package com.scribd.armadillo.mediaitems;

public final class ArmadilloMediaBrowse {
    private ArmadilloMediaBrowse() {}

    public enum AuthorizationStatus { Authorized, Unauthorized }

    /** An outside app connecting to the media browser. */
    public static final class ExternalClient {
        public final String packageName;
        public final int uid;

        public ExternalClient(String packageName, int uid) {
            this.packageName = packageName;
            this.uid = uid;
        }
    }
}
