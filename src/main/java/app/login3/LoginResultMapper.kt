/*
 * Turns a login FormResult into a LoginState. toState picks a case for each variant: success
 * carries isFirstTime, failure keeps its cause, and each error variant goes to a helper that
 * builds LoginState.Error. In that Error, each flag comes from isPresent on the matching message,
 * and each message falls back to an empty string.
 */
package app.login3

import auth.FormResult
import validation.isPresent

class LoginResultMapper {

    fun toFullErrorState(error: FormResult.FieldsAndFormError): LoginState.Error {
        return LoginState.Error(
            isEmailError = isPresent(error.emailErrorText),
            emailErrorMessage = error.emailErrorText.orEmpty(),
            isPasswordError = isPresent(error.passwordErrorText),
            passwordErrorMessage = error.passwordErrorText.orEmpty(),
            isFormError = isPresent(error.formErrorText),
            formErrorMessage = error.formErrorText.orEmpty()
        )
    }

    /**
     * Covers field-only errors, so the form flag and message keep their false and empty defaults.
     */
    fun toEmailErrorState(error: FormResult.FieldsError): LoginState.Error {
        return LoginState.Error(
            isEmailError = isPresent(error.emailErrorText),
            emailErrorMessage = error.emailErrorText.orEmpty(),
            isPasswordError = isPresent(error.passwordErrorText),
            passwordErrorMessage = error.passwordErrorText.orEmpty(),
        )
    }

    /**
     * Covers form-only errors, so the email and password flags and messages keep their defaults.
     */
    fun toFormErrorState(error: FormResult.FormError): LoginState.Error {
        return LoginState.Error(
            isFormError = isPresent(error.formErrorText),
            formErrorMessage = error.formErrorText.orEmpty()
        )
    }

    fun toState(loginResult: FormResult): LoginState {
       return when (loginResult) {
            is FormResult.Success -> {
                // isFirstTime is passed as the success value.
                LoginState.LoginSuccess(loginResult.isFirstTime)
            }
            is FormResult.FieldsError -> {
                toEmailErrorState(loginResult)
            }
            is FormResult.FormError -> {
                toFormErrorState(loginResult)
            }
            is FormResult.FieldsAndFormError -> {
                toFullErrorState(loginResult)
            }
            is FormResult.Failure -> {
                LoginState.Failure(loginResult.cause)
            }
           else -> {
               LoginState.Failure()
           }
        }
    }
}
