package cmp

import app.errorstate.ErrorState

/** The consent screen: the consent page's address once it is to be shown, loading and error. */
data class CmpScreenState(
    val loading: Boolean = false,
    val error: ErrorState? = null,
    val tcsLink: String? = null,
)
