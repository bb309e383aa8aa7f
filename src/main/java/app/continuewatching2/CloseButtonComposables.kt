/*
 * Supplies a reusable close-icon lambda for button content slots, such as the delete-account
 * popup's IconButton. The icon has no content description, takes its size from LocalSpacing's
 * normalIcon and uses the theme's onSurface tint.
 */
package app.continuewatching2

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.widgets.LocalSpacing
import pl.swipeto.R

internal object CloseButtonComposables {
    val closeButtonContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier.size(LocalSpacing.current.normalIcon),
            tint = MaterialTheme.colors.onSurface,
        )
    }
}
