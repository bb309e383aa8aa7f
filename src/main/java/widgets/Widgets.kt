/*
 * Forwards to app.ui.widgets so callers can import these widgets from this package.
 */
package widgets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.widgets.ClosableOptionsSheet
import e7.SheetOption

/**
 * The opt-in is needed because ModalBottomSheetState is experimental Material API. onDismissed
 * defaults to doing nothing.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ModalLayout(content: @Composable () -> Unit, sheetContent: @Composable ColumnScope.() -> Unit, sheetState: ModalBottomSheetState, onDismissed: () -> Unit = {}) =
    app.ui.widgets.ModalLayout(content = content, sheetContent = sheetContent, sheetState = sheetState, onDismissed = onDismissed)

/**
 * Only the parameter names change: items becomes options and onClose becomes onCloseAction.
 */
@Composable
fun closeableSheet(modifier: Modifier = Modifier, items: List<SheetOption>, closeOnSelect: Boolean, onClose: () -> Unit) =
    ClosableOptionsSheet(modifier = modifier, options = items, closeOnSelect = closeOnSelect, onCloseAction = onClose)
