/*
 * Shows a loading box while the view model's state has loading set and renders nothing otherwise,
 * recomposing whenever that state changes.
 */
package app.ui.isLogged

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.ui.widgets.LoadingBox
import co.dalmelor.tvpteen.android.ui.isLogged.viewModel.IsLoggedViewModel

@Composable
fun Content(viewModel: IsLoggedViewModel) {
    if (viewModel.state.collectAsState().value.loading) {
        LoadingBox()
    }
}
