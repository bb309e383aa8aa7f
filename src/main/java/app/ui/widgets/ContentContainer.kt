/*
 * Chooses what a screen area shows: an error message, a loading box or the caller's content. An
 * error takes precedence over loading, and loading over content, so content is composed only when
 * there is no error and loading is false.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.errorstate.ErrorState
import app.screen.CallbackUtils

object ContentContainer : ContentContainerForms() {
    @Composable
    fun Container(
        modifier: Modifier = Modifier,
        loading: Boolean,
        errorState: ErrorState?,
        emptyContent: @Composable () -> Unit = {},
        content: @Composable () -> Unit
    ) {
        when {
            // On error, emptyContent is drawn first, with the action message below it in a
            // full-width column. Title, description, subtitle and callback all come from
            // CallbackUtils helpers given the same error state.
            CallbackUtils.isPresent(errorState) -> Column(modifier=modifier.fillMaxWidth()) {
                emptyContent()
                MessageScreen.ActionMessage(
                    CallbackUtils.titleOrEmpty(
                        errorState
                    ),
                    CallbackUtils.descriptionOrEmpty(
                        errorState
                    ),
                    CallbackUtils.subtitleOrEmpty(
                        errorState
                    ),
                    CallbackUtils.callbackOrEmpty(
                        errorState
                    )
                )
            }

            loading -> LoadingBox(modifier)
            else -> content()
        }
    }
}
