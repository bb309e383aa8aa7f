/*
 * Shows a player with a modal layout whose bottom sheet lists player options. The sheet's contents
 * follow the option in the details view model's screen state: a quality list, a speed list or the
 * default options list. The player's options callback opens the sheet. Closing any of these sheets
 * first resets the player options in the view model, then hides the sheet in a coroutine.
 */
package app.audience.monitoring

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import e7.Option
import widgets.ModalLayout
import widgets.closeableSheet
import co.dalmelor.tvpteen.android.ui.details.video.view.tvpPlayer.DefaultPlaybackViewModel
import co.dalmelor.tvpteen.android.ui.details.video.viewmodel.VideoDetailsViewModel
import kotlinx.coroutines.launch

@Composable
fun FullScreenTvpPlayer(
    modifier: Modifier,
    playbackViewModel: DefaultPlaybackViewModel,
    videoDetailsViewModel: VideoDetailsViewModel
) {
    // Collected as state so the sheet content recomposes whenever the view model's selected option
    // or options list changes.
    val state by videoDetailsViewModel.screenState.collectAsState()
    // Starts hidden; only the options callback shows it, and closing a sheet hides it again.
    val sheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
        )
    // Showing and hiding the sheet are suspending calls, so both run in this composition-scoped
    // coroutine scope.
    val scope = rememberCoroutineScope()
    val sheetModifier = Modifier
        .fillMaxWidth()
        .height(230.dp)
    Column(modifier = modifier) {
        ModalLayout(
            content = {
                PlayerContent(
                    playbackViewModel = playbackViewModel,
                    onOptions = { scope.launch { sheetState.show() } },
                    onClose = videoDetailsViewModel::onClosePlayer,
                    onRotate = videoDetailsViewModel::rotate
                )
            },
            sheetContent = {
                when (val option = state.option) {
                    is Option.QualityList -> closeableSheet(
                        modifier = sheetModifier,
                        items = option.items,
                        true,
                    ) {
                        videoDetailsViewModel.resetPlayerOptions()
                        scope.launch { sheetState.hide() }
                    }
                    // The default case lists the options from the screen state rather than from
                    // the option itself, and passes false as the third argument, unlike the
                    // quality and speed lists.
                    Option.Default -> closeableSheet(
                        modifier = sheetModifier,
                        items = state.options,
                        false,
                    ) {
                        videoDetailsViewModel.resetPlayerOptions()
                        scope.launch { sheetState.hide() }
                    }
                    is Option.SpeedList -> closeableSheet(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(230.dp),
                        items = option.items,
                        true,
                    ) {
                        videoDetailsViewModel.resetPlayerOptions()
                        scope.launch { sheetState.hide() }
                    }
                    else -> {}
                }
            },
            sheetState = sheetState,
        )
    }
}
