package app.download

import database.DatabaseProvider

interface DatabaseProviderSource {
    fun getDatabaseProvider(): DatabaseProvider
}
