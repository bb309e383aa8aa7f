/*
 * Gives app.ui.widgets members under app.components by forwarding each call unchanged, so any
 * change of behaviour belongs in app.ui.widgets.
 */
package app.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The shared widgets of app.ui.widgets under the package the account and editor screens import. */
val LocalDimensions get() = app.ui.widgets.LocalSpacing
/**
 * This name and LocalDimensions both return the same app.ui.widgets.LocalSpacing.
 */
val LocalDimens get() = app.ui.widgets.LocalSpacing

fun buttonFontSize() = app.ui.widgets.buttonFontSize()

/**
 * The opt-in is needed because ModalBottomSheetState is experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ModalLayout(content: @Composable () -> Unit, sheetContent: @Composable ColumnScope.() -> Unit, sheetState: ModalBottomSheetState, onDismiss: () -> Unit = {}) =
    app.ui.widgets.ModalLayout(content = content, sheetContent = sheetContent, sheetState = sheetState, onDismiss = onDismiss)

/**
 * Passes all five arguments to the widget unchanged.
 */
@Composable
fun TopBar(backgroundColor: Color, contentColor: Color, onInfoClick: () -> Unit, onThemeSwitchClick: () -> Unit, onLogoClick: () -> Unit) =
    app.ui.widgets.TopBar(backgroundColor = backgroundColor, contentColor = contentColor, onInfoClick = onInfoClick, onThemeSwitchClick = onThemeSwitchClick, onLogoClick = onLogoClick)
