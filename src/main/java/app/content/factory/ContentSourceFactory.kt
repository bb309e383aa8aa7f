/*
 * Builds a new GraphHolder on every createSource call; nothing is cached.
 */
package app.content.factory

import graph.GraphHolder

object ContentSourceFactory {
    fun createSource(): GraphHolder {
        return GraphHolder()
    }
}
