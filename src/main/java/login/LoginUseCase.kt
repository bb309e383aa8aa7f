package login

import auth.FormResult

/**
 * Authenticate user using email and password
 */
interface LoginUseCase {
    /**
     * @return [FormResult.Success] when success or [FormResult.Failure] when not
     */
    suspend fun login(email: String, password: String): FormResult
}
