/*
 * Exposes app.like.LikeUseCase in this package; the like package has the same alias.
 */
package likes

typealias LikeUseCase = app.like.LikeUseCase
