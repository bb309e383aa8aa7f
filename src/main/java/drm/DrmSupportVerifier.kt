package drm

/** Handed to the playback controller by its builder; the controller reads nothing from it. */
class DrmSupportVerifier
