/*
 * Media error thrown when a video has no sources to play.
 */
package app.media.error

class EmptyVideoSourcesException : MediaException("Video can not be played, video sources are empty")
