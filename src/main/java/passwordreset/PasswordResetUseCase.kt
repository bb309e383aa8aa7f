/*
 * Connects the reset use case to a service that calls the password-reset API through the common
 * Koin graph's API client.
 */
package passwordreset

import api.ApiClientService
import api.passwordreset.PasswordResetApi
import app.common.koin.CommonKoin
import app.passwordreset.PasswordResetService
import pl.Result2

/** Asks the backend to send a password-reset e-mail to the address. */
interface PasswordResetUseCase {
    suspend fun resetPassword(email: String): Result2
}

class PasswordResetUseCaseImpl(private val service: PasswordResetService) : PasswordResetUseCase {
    /**
     * The second argument is always null here.
     */
    override suspend fun resetPassword(email: String): Result2 = service.resetPassword(email, null)
}

object PasswordResetUseCaseProvider {
    /**
     * Each call builds a new chain of service, API and client lookup.
     */
    fun create(): PasswordResetUseCase =
        PasswordResetUseCaseImpl(PasswordResetService(PasswordResetApi(CommonKoin().getKoin().get<ApiClientService>())))
}
