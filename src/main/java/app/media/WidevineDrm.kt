package app.media

/**
 * DRM settings a video source may carry; the app reads them from the source and hands them on.
 */
class WidevineDrm
