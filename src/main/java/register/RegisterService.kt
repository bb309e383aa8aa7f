/*
 * Sends registration data to the API service and turns the outcome into a RegistrationResult.
 * register rejects the request locally with MissingAgreementsException when the regulations are
 * not confirmed. Otherwise, an API failure becomes Failure, and a successful response goes through
 * mapResponse. That method picks the result from which of data, fields and form are present. Each
 * list of error messages is merged into one string with joinSentences.
 */
package register

import androidx.annotation.VisibleForTesting
import app.login.TextJoiner
import app.session.model.RegistrationApiResponse
import auth.RegistrationData
import auth.RegistrationResult
import registration.RegisterApiService

class RegisterService(
	private val registerApiService: RegisterApiService
) : TextJoiner() {

	/**
	 * A null data body counts as success only with status 200; any other status without data is
	 * treated as a broken contract.
	 */
	@VisibleForTesting
	fun RegistrationApiResponse.mapResponse(): RegistrationResult {
		val data = data
		return when {
			data == null && status == 200 -> RegistrationResult.Success
			data == null -> RegistrationResult.Failure(IllegalStateException("API contract broken"))
			else -> {
				val emailErrorText = data.fields?.email?.joinSentences()
				val passwordErrorText = data.fields?.password?.joinSentences()
				val passwordRepeatErrorText = data.fields?.passwordRepeat?.joinSentences()
				val regulationsErrorText = data.fields?.regulations?.joinSentences()
				val formErrorText = data.form?.error?.joinSentences()

				when {

					// When both fields and form are present, the result carries both kinds of
					// error. A body with neither, such as data with null fields and null form,
					// falls through to Failure.
					data.fields != null
							&& data.form != null -> RegistrationResult.FieldsAndFormError(
						emailErrorText = emailErrorText,
						passwordErrorText = passwordErrorText,
						passwordRepeatErrorText = passwordRepeatErrorText,
						regulationsErrorText = regulationsErrorText,
						formErrorText = formErrorText,
					)

					data.fields != null
							&& data.form == null -> RegistrationResult.FieldsError(
						emailErrorText = emailErrorText,
						passwordErrorText = passwordErrorText,
						passwordRepeatErrorText = passwordRepeatErrorText,
						regulationsErrorText = regulationsErrorText,
					)

					data.form != null
							&& data.fields == null -> RegistrationResult.FormError(
						formErrorText = formErrorText,
					)

					else -> RegistrationResult.Failure(IllegalStateException("API contract broken"))
				}
			}
		}
	}

	suspend fun register(registrationData: RegistrationData): RegistrationResult {
		return if (!registrationData.regulationsConfirmed) {
			RegistrationResult.Failure(MissingAgreementsException.instance)
		} else {
			registerApiService.register(
				email = registrationData.email,
				password = registrationData.password,
				passwordRepeat = registrationData.passwordRepeat,
				regulations = registrationData.regulationsConfirmed.toString(),
				newsletterAll = registrationData.newsletterSubscribed.toString(),
			).fold(
				onSuccess = { response -> response.mapResponse() },
				onFailure = { throwable -> RegistrationResult.Failure(throwable) },
			)
		}
	}

	companion object
}
