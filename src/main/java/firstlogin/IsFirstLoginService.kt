/*
 * Asks the API service about first login and returns only the flag inside the response's data.
 */
package firstlogin

import app.firstlogin.IsFirstLoginApiService

class IsFirstLoginService(
    private val isFirstLoginApiService: IsFirstLoginApiService
) {
    
    suspend fun isFirstLogin(): Boolean {
        val response = isFirstLoginApiService.isFirstLogin()
        return response.data.isFirstLogin
    }
    
}
