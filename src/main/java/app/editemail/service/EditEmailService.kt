/*
 * Sends an email change request and maps the reply to an Outcome, choosing the case by which of
 * the reply's field and form sections are present.
 */
package app.editemail.service

import qi.EditEmailDataApiModel
import app.email.EditEmailApiService
import app.format.TextFormatter
import app.outcome.Outcome

class EditEmailService(private val editEmailApiService: EditEmailApiService) : TextFormatter() {
  suspend fun editEmail(email: String): Outcome =
    editEmailApiService.editEmail(email = email)
      .fold(
        onSuccess = { (error, data) -> mapToResult(data, error) },
        onFailure = { error -> Outcome.ThrowableError(error) }
      )

  /**
   * The branches are checked in order and the first match wins; for example, fields present with
   * form absent gives NetworkError carrying the joined field messages.
   */
  @Suppress("CyclomaticComplexMethod")
  private fun mapToResult(data: EditEmailDataApiModel, error: String?): Outcome {
    val fieldErrorMessages = data.fields?.email?.joinWithPeriods()
    val formErrorMessages = data.form?.error?.joinWithPeriods()
    val infoMessages = data.form?.info?.joinWithPeriods()
    return when {
      infoMessages != null && data.form!!.error!!.isEmpty() -> Outcome.Success(info = infoMessages)
      data.fields != null && data.form == null -> Outcome.NetworkError(message = fieldErrorMessages)
      data.fields == null && data.form != null -> Outcome.ServerError(message = formErrorMessages)
      data.fields != null && data.form != null ->
        Outcome.HttpError(
          message = formErrorMessages,
          details = fieldErrorMessages
        )
      // Reached only when both fields and form are null, so the top-level error string is used.
      error != null -> Outcome.ServerError(message = error)
      else -> Outcome.ThrowableError(throwable = IllegalArgumentException("API contract broken"))
    }
  }
}
