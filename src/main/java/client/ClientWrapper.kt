package client

import io.ktor.client.HttpClient

/**
 * Holds the HTTP client the call phases send through.
 */
class ClientWrapper(private val httpClient: HttpClient) {
    /**
     * Hands back the same client on every call; nothing here rebuilds or closes it.
     */
    fun client(): HttpClient = httpClient
}
