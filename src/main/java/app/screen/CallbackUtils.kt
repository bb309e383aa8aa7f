/*
 * Turns a nullable ErrorState into non-null UI values (action, action title, message, title or
 * presence), falling back to a no-op callback or an empty string when the state is null.
 */
package app.screen

import app.errorstate.ErrorState

object CallbackUtils {
    fun callbackOrEmpty(callback: ErrorState?): (() -> Unit) {
        return callback?.action ?: EmptyAction.EMPTY
    }

    fun subtitleOrEmpty(subtitle: ErrorState?): String {
        return subtitle?.actionTitle ?: ""
    }

    fun descriptionOrEmpty(bannerstate: ErrorState?): String {
        return bannerstate?.message ?: ""
    }

    fun titleOrEmpty(bannerstate: ErrorState?): String {
        return bannerstate?.title ?: ""
    }

    fun isPresent(bannerstate: ErrorState?): Boolean {
        return bannerstate != null
    }
}
