/*
 * Renders the regulations screen: RegulationsScreen collects the view model's state flow and hands
 * its error, loading flag and regulations to RegulationsContent, which draws inside
 * ContentContainer. The content is one lazy column: an uppercase title whose size depends on the
 * device type, one StyledText per paragraph, then trailing space.
 */
package app.regulations.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.errorstate.ErrorState
import app.infodetails.tabTextSize
import app.screen.AspectRatios
import app.ui.widgets.ContentContainer
import app.ui.widgets.DisplayText
import app.ui.widgets.LocalSpacing
import app.ui.widgets.StyledText
import co.dalmelor.tvpteen.android.ui.infoDetails.view.regulations.viewModel.RegulationsViewModel
import regulations.Regulations

@Composable
fun RegulationsScreen(viewModel: RegulationsViewModel) {

    // collectAsState turns the flow into Compose state, so the screen recomposes whenever the view
    // model emits a new UI state.
    val uiState by viewModel.stateFlow.collectAsState()

    RegulationsContent(uiError = uiState.uiError, isLoading = uiState.isLoading, regulations = uiState.regulations)
}

@Composable
private fun RegulationsContent(
    uiError: ErrorState?,
    isLoading: Boolean,
    regulations: Regulations
) {

    // Read on each composition and passed to tabTextSize below.
    val isTablet = AspectRatios.isTablet()

    ContentContainer.Container(
        errorState = uiError,
        loading = isLoading,
    ) {

        LazyColumn(
            contentPadding = PaddingValues(horizontal = LocalSpacing.current.horizontalPadding),
            content = {

                item {
                    val paragraphTitle = regulations.title.uppercase()
                    // The tablet check is given as tabTextSize's selected argument, so the title
                    // size depends on the device type.
                    val tutorialFontSize = tabTextSize(selected = isTablet)

                    DisplayText(
                        text = paragraphTitle,
                        lineHeight = 40.sp,
                        fontSize = tutorialFontSize,
                        color = MaterialTheme.colors.onSurface
                    )

                    // Fixed 30 dp gap between the title and the first paragraph.
                    Spacer(modifier = Modifier.height(30.dp))
                }

                items(regulations.paragraphs) { pragraph ->

                    StyledText(text = pragraph, fontSize = 16.sp)
                }

                item {
                    // Extra 86 dp after the last paragraph, part of the scrollable content.
                    Spacer(modifier = Modifier.height(86.dp))
                }
            },
        )
    }
}
