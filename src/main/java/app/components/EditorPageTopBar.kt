package app.components

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.widgets.toolbar
import pl.swipeto.R

/** The editor page's bar: the back arrow on the left, the logo on the right. */
@Composable
fun TopAppBarBackIconLogo(
    @DrawableRes logoIcon: Int,
    arrowIconTint: Color,
    actionOnClick: () -> Unit,
    clickableIcon: () -> Unit,
) = toolbar(
    backIconId = logoIcon,
    searchIconId = R.drawable.ic_logo_black,
    tintColor = arrowIconTint,
    onIconClick = clickableIcon,
    onSearchClick = actionOnClick,
)
