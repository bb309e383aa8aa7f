/*
 * Sends a password reset request and maps the API reply into Result2: Failure with the first email
 * field error, otherwise Idle; the request outcome is unwrapped with getOrThrow.
 */
package app.passwordreset

import api.passwordreset.PasswordResetApi
import app.errors.getOrThrow
import pl.Result2
import app.passwordreset2.PasswordResetApiModel
import app.passwordreset2.PasswordResetDataApiModel

class PasswordResetService(
	private val passwordResetApiService: PasswordResetApi,
)
{
	/**
	 * Idle comes back only when data is null, since firstErrorMessage never returns null.
	 */
	fun mapResponse(
		response: PasswordResetApiModel,
	): Result2 =
		response
			.data
			?.let(::firstErrorMessage)
			?.let(Result2::Failure)
		?: Result2.Idle
	
	fun firstErrorMessage(
		data: PasswordResetDataApiModel?,
	): String =
		data
			?.fields
			?.email
			?.firstOrNull()
		.orEmpty()
	
	suspend fun resetPassword(
		email: String,
		language: String?,
	): Result2 =
			passwordResetApiService
			.resetPassword(
				email = email,
				language = language,
			)
			.map(::mapResponse)
		.getOrThrow()
}
