/*
 * Turns an auth RegistrationResult into the state the registration UI renders. toUiState picks the
 * case, and each error case goes to a helper that builds RegistrationUiState.Error. Each helper
 * fills only the flags and messages its result type carries and leaves the rest at their false and
 * empty defaults.
 */
package app.login.ui

import auth.RegistrationResult
import validation.isPresent

class RegistrationResultMapper {

    /**
     * The when is an expression with no else branch, so it compiles only while these five branches
     * cover every RegistrationResult. Failure passes its cause through unchanged.
     */
    fun toUiState(registrationResult: RegistrationResult): RegistrationUiState =
            when (registrationResult) {
                // Success maps back to Idle, not to a distinct success state.
                RegistrationResult.Success -> RegistrationUiState.Idle
                is RegistrationResult.Failure -> RegistrationUiState.Failure(
                        registrationResult.cause
                )
                is RegistrationResult.FormError -> mapEmailError(registrationResult)
                is RegistrationResult.FieldsError -> mapFieldErrors(registrationResult)
                is RegistrationResult.FieldsAndFormError -> mapFormErrors(registrationResult)
            }

    /**
     * Despite its name, it reads only formErrorText. A null text becomes an empty message, and the
     * flag comes from isPresent on the same text.
     */
    fun mapEmailError(formError: RegistrationResult.FormError) =
            RegistrationUiState.Error(
                    isFormError = isPresent(formError.formErrorText),
                    formErrorMessage = formError.formErrorText ?: ""
            )

    /**
     * For example, a FieldsError with only emailErrorText set yields empty password and
     * password-repeat messages and leaves isFormError false.
     */
    fun mapFieldErrors(fieldsError: RegistrationResult.FieldsError) =
            RegistrationUiState.Error(
                    isEmailError = isPresent(fieldsError.emailErrorText),
                    emailErrorMessage = fieldsError.emailErrorText ?: "",
                    isPasswordError = isPresent(fieldsError.passwordErrorText),
                    passwordErrorMessage = fieldsError.passwordErrorText ?: "",
                    isPasswordRepeatError = isPresent(fieldsError.passwordRepeatErrorText),
                    passwordRepeatErrorMessage = fieldsError.passwordRepeatErrorText ?: ""
            )

    /**
     * Sets the union of the fields from the two other helpers.
     */
    fun mapFormErrors(fieldsAndFormError: RegistrationResult.FieldsAndFormError) =
            RegistrationUiState.Error(
                    isEmailError = isPresent(fieldsAndFormError.emailErrorText),
                    emailErrorMessage = fieldsAndFormError.emailErrorText ?: "",
                    isPasswordError = isPresent(fieldsAndFormError.passwordErrorText),
                    passwordErrorMessage = fieldsAndFormError.passwordErrorText ?: "",
                    isPasswordRepeatError = isPresent(fieldsAndFormError.passwordRepeatErrorText),
                    passwordRepeatErrorMessage = fieldsAndFormError.passwordRepeatErrorText ?: "",
                    isFormError = isPresent(fieldsAndFormError.formErrorText),
                    formErrorMessage = fieldsAndFormError.formErrorText ?: ""
            )
}
