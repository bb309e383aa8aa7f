package app.like

import app.result.Result2

/**
 * Likes and unlikes content for the signed-in user, and reads the ids the user likes.
 */
interface LikeUseCase {
    suspend fun like(id: Int): Result2
    suspend fun unlike(id: Int): Result2
    /**
     * Returned as a set, so each liked id appears once.
     */
    suspend fun likedIds(): Set<Int>
}
