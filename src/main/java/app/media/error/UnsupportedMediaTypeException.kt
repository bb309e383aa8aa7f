/*
 * Media error thrown when no supported media type matches the source.
 */
package app.media.error

class UnsupportedMediaTypeException : MediaException("Cannot find supprted Media type for given viewmodelSource")
