/*
 * Reports a form error as a FormEvent named form_error, adding a free-text error type.
 */
package app.analytics.event

import app.model.FormType
import app.model.ScreenType

internal data class FormErrorEvent(
    override val screen: ScreenType,
    override val name: FormType,
    val errorType: String
) : FormEvent(screen, name, "form_error")
