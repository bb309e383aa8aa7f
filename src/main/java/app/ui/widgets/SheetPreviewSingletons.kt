/*
 * Keeps composable lambdas used for previews as fields of one object, so each is a single shared
 * instance. contentLambda ignores its PaddingValues argument and wraps alertLambda, a sample
 * message card, in AppThemeContent.
 */
package app.ui.widgets

import pl.swipeto.R
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.theme.AppThemeContent

internal object SheetPreviewSingletons {
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null
        )
    }

    val alertLambda: @Composable () -> Unit = {
        MessageCard(title = "Title", text = "Text")
    }

    val contentLambda: @Composable (PaddingValues) -> Unit = {
        AppThemeContent(content = alertLambda)
    }
}
