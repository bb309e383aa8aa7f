/*
 * Holds two reusable composable lambdas for the share menu: a close icon sized by LocalSpacing's
 * normalIcon and the body of a share button. Because they are object properties, callers can pass
 * the same lambda instances as content slots.
 */
package app.continuewatching2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.ColorPalette
import app.ui.widgets.LocalSpacing
import app.ui.widgets.buttonFontSize
import pl.swipeto.R

internal object ShareMenuComposables {
    /**
     * No tint is set here, so Icon uses its default tint, taken from the ambient content colour.
     */
    val closeIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier.size(LocalSpacing.current.normalIcon),
        )
    }

    /**
     * Has a RowScope receiver to fit button content slots, but nests its own Row so the 10.8dp
     * share icon and the label are centred vertically, 8dp apart.
     */
    val shareButtonContent: @Composable RowScope.() -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(id = R.drawable.ic_share),
                contentDescription = null,
                modifier = Modifier.size(10.8.dp),
                tint = ColorPalette.lightGray,
            )
            Spacer(Modifier.width(8.dp))
            // The label style starts from the ambient LocalTextStyle and overrides only size,
            // weight and font family.
            Text(
                text = stringResource(R.string.continue_watching_share_menu_share_btn),
                color = ColorPalette.lightGray,
                style = LocalTextStyle.current.copy(
                    fontSize = buttonFontSize(),
                    fontWeight = FontWeight.Black,
                    fontFamily = AppTypography.alternateFontFamily,
                ),
            )
        }
    }
}
