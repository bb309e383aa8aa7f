package app.session

import api.ApiClientService

/**
 * The session API on its own client (built from the session config, see networkModule).
 */
class SessionApi(
    private val apiClientService: ApiClientService,
)
