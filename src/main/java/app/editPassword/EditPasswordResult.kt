package app.editpassword

/**
 * Outcome of a password change: the server's information, its field or form errors, or a failure.
 */
sealed class EditPasswordResult {
    data class Info(val message: String) : EditPasswordResult()

    data class Fields(val message: String) : EditPasswordResult()

    data class Form(val message: String?) : EditPasswordResult()

    /**
     * This carries both kinds of error at once; the form part may be absent.
     */
    data class Both(val fieldsErrorMessage: String, val formErrorMessage: String?) : EditPasswordResult()

    /**
     * This holds a throwable, not a server message.
     */
    data class Error(val exception: Throwable) : EditPasswordResult()
}
