/*
 * Optional suspend refresh hook; the default implementation does nothing.
 */
package app.ui.refresh

interface Refreshable {
    suspend fun refresh() {}
}
