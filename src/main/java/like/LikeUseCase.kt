/*
 * Exposes app.like.LikeUseCase in this package; the likes package has the same alias.
 */
package like

typealias LikeUseCase = app.like.LikeUseCase
