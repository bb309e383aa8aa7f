/*
 * Wraps another ApiClientService so that each call carries the stored access token in an
 * "Access-Token" header and gets one retry after a token refresh. Every public request method
 * funnels through makeRequestWithTokenRefresh. It reads the TokenStore, runs the wrapped call, and
 * on a non-HTTP failure invokes RefreshTokenUseCase before trying again with the token then in the
 * store. Calls made while the store holds no access token pass straight through with the caller's
 * headers.
 */
package app.api

import api.ApiClientService
import app.auth.token.TokenStore
import app.errors.FailureException
import app.errors.toFailure
import auth.AuthResult2
import auth.OAuthToken
import auth.hasAccessToken
import auth.session.RefreshTokenUseCase
import kotlinx.serialization.DeserializationStrategy
import io.ktor.http.HttpMethod

class WithAccessTokenHandlingApiClientService(
    private val apiClientService: ApiClientService,
    private val tokenStorage: TokenStore,
    private val refreshTokenUseCase: RefreshTokenUseCase
) : ApiClientService {
    override suspend fun <ResponseType : Any> submitImage(
        url: String,
        type: DeserializationStrategy<ResponseType>,
        queryParams: Map<String, Any?>,
        headers: Map<String, String>,
        image: ByteArray
    ): Result<ResponseType> {
        // The block receives the header map built by makeRequestWithTokenRefresh, so it may run
        // twice, once with each token.
        return makeRequestWithTokenRefresh(headers) {
            apiClientService.submitImage(
                url = url,
                type = type,
                queryParams = queryParams,
                headers = it,
                image = image
            )
        }
    }

    override suspend fun <ResponseType : Any> submitForm(
        url: String,
        type: DeserializationStrategy<ResponseType>,
        queryParams: Map<String, Any?>,
        headers: Map<String, String>,
        form: Map<String, String>,
        boundary: String?
    ): Result<ResponseType> {
        return makeRequestWithTokenRefresh(headers) {
            apiClientService.submitForm(
                url,
                type,
                queryParams,
                it,
                form
            )
        }
    }

    override suspend fun <ResponseType> post(
        url: String,
        type: DeserializationStrategy<ResponseType>,
        queryParams: Map<String, Any?>,
        body: Any?,
        headers: Map<String, String>
    ): Result<ResponseType> {
        // Routed through request so that POST shares the same token and retry path instead of
        // wrapping the call a second time.
        return request(HttpMethod.Post, url, type, queryParams, body, headers)
    }

    override suspend fun <ResponseType> request(
        method: HttpMethod,
        url: String,
        type: DeserializationStrategy<ResponseType>,
        queryParams: Map<String, Any?>,
        body: Any?,
        headers: Map<String, String>
    ): Result<ResponseType> {
        return makeRequestWithTokenRefresh(headers) {
            apiClientService.request(
                method,
                url,
                type,
                queryParams,
                body,
                it
            )
        }
    }

    override suspend fun <ResponseType : Any> get(
        url: String,
        type: DeserializationStrategy<ResponseType>,
        queryParams: Map<String, Any?>,
        headers: Map<String, String>
    ): Result<ResponseType> {
        return request(HttpMethod.Get, url, type, queryParams, headers = headers)
    }

    override fun getBaseUrl() = apiClientService.getBaseUrl()

    private fun Map<String, String>.withAccessToken(token: OAuthToken) =
        toMutableMap().also {
            it["Access-Token"] = token.accessToken
        }

    // HTTP failures are rethrown instead of triggering a token refresh.
    private fun Result<*>.handleFailure() {
        val failure = exceptionOrNull()

        // Failures other than HttpFailure return normally, which lets the caller go on to the
        // refresh.
        if (failure != null) {
            when (val failureException = failure.toFailure()) {
                is FailureException.HttpFailure -> throw failureException
                else -> Unit
            }
        }
    }

    private fun getAccessToken(): OAuthToken = tokenStorage.loadToken()

    // Retries once with a refreshed token when the first authorized call fails.
    private suspend fun <T> makeRequestWithTokenRefresh(
        headers: Map<String, String>,
        block: suspend (Map<String, String>) -> Result<T>
    ): Result<T> {
        val oauthToken = getAccessToken()

        if (oauthToken.hasAccessToken) {
            val result = block(headers.withAccessToken(getAccessToken()))
            if (result.isSuccess) return result

            result.handleFailure()

            // Reached only for failures that handleFailure did not rethrow. The retry reloads the
            // token from the store, so it sends whatever token the store holds after the refresh.
            val refreshTokenResult = refreshTokenUseCase.invoke()
            if (refreshTokenResult is AuthResult2.Success) {
                return block(headers.withAccessToken(getAccessToken()))
            }
            // If the refresh does not succeed, the first failed result is returned and no second
            // attempt is made.
            return result
        }
        // Without an access token the caller's headers are sent unchanged, and a failure triggers
        // no refresh.
        return block(headers)
    }
}
