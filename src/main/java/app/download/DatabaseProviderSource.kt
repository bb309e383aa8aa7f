/*
 * Supplies a DatabaseProvider, such as the one a download index is built on.
 */
package app.download

import com.google.android.exoplayer2.database.DatabaseProvider

interface DatabaseProviderSource {
    fun getDatabaseProvider(): DatabaseProvider
}
