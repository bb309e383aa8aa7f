/*
 * Creates one StandaloneDatabaseProvider from the given context when constructed and returns that
 * same object on every call, so all callers share it.
 */
package app.download

import android.content.Context
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider

class DefaultDatabaseProviderSource(context: Context) : DatabaseProviderSource {
    private val databaseProvider: DatabaseProvider = StandaloneDatabaseProvider(context)
    override fun getDatabaseProvider(): DatabaseProvider {
        return databaseProvider
    }
}
