package app.ui.widgets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier

/**
 * A modal bottom sheet component.
 *
 * @param modifier Modifier to be applied to the bottom sheet layout
 * @param content The main content shown behind the bottom sheet
 * @param sheetContent The content to be displayed in the bottom sheet
 * @param sheetState State of the bottom sheet
 * @param onDismissed Callback to be invoked when the sheet is dismissed
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ModalBottomSheet(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    sheetContent: @Composable ColumnScope.() -> Unit,
    sheetState: ModalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
    ),
    onDismissed: () -> Unit = {},
) {
    // While the sheet is visible, call onDismissed once it gets hidden or leaves the composition
    if (sheetState.currentValue != ModalBottomSheetValue.Hidden) {
        // Keyed on Unit, the effect starts when the sheet leaves Hidden and is disposed when it
        // returns to Hidden or the composable leaves, so onDismissed runs once per showing.
        DisposableEffect(Unit) {
            onDispose {
                onDismissed()
            }
        }
    }

    // Uses secondaryBackground as the sheet color; the modifier applies to the whole layout,
    // including the content behind the sheet.
    ModalBottomSheetLayout(
        sheetContent = {
            sheetContent()
        },
        modifier = modifier,
        sheetState = sheetState,
        sheetBackgroundColor = secondaryBackground,
        content = content,
    )
}
