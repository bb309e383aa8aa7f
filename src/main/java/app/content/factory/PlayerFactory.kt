/*
 * Builds a new NavControllerRegistry on every createPlayer call; nothing is cached.
 */
package app.content.factory

import app.navigation9.NavControllerRegistry

object PlayerFactory {
    fun createPlayer(): NavControllerRegistry {
        return NavControllerRegistry()
    }
}
