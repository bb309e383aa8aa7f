package app.download

import android.content.Context
import database.DatabaseProvider
import fr.c_2

class DefaultDatabaseProviderSource(context: Context) : DatabaseProviderSource {
    private val databaseProvider: DatabaseProvider = c_2(context)
    override fun getDatabaseProvider(): DatabaseProvider {
        return databaseProvider
    }
}
