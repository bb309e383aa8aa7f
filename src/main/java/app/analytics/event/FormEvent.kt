/*
 * Form lifecycle events share a screen and a form type; the start and finish subclasses differ
 * only in their fixed event name.
 */
package app.analytics.event

import app.model.FormType
import app.model.ScreenType

internal sealed class FormEvent(
    screen: ScreenType,
    open val name: FormType,
    eventName: String,
) : AnalyticsEvent(screen, eventName) {

    data class FormStartEvent(
        override val screen: ScreenType,
        override val name: FormType
    ) : FormEvent(screen, name, "form_start")

    data class FormFinishEvent(
        override val screen: ScreenType,
        override val name: FormType
    ) : FormEvent(screen, name, "form_finish")
}
