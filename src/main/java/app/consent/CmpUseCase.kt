/*
 * Consent operations: storing a consent string, fetching a consent URL and resetting an
 * identifier.
 */
package app.consent

interface ConsentUseCase {
    fun saveTcs(tcs: String)
    suspend fun getConsentUrl(): String?
    fun resetUuidIfRequired()
}
