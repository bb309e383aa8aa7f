/*
 * Renders a privacy policy as a lazily composed column: an uppercase title, a bold heading and
 * body for each paragraph, then a closing spacer item. showPrivacyPolicyRoute collects the view
 * model's state flow, so showPrivacyPolicy recomposes whenever that state changes. The loading and
 * error values go to ContentContainer.Container, which wraps the list.
 */
package app.ui.privacypolicy

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.errorstate.ErrorState
import app.infodetails.tabTextSize
import app.screen.AspectRatios.isTablet
import app.ui.widgets.ContentContainer
import app.ui.widgets.DisplayText
import app.ui.widgets.LocalSpacing
import app.ui.widgets.StyledText
import co.dalmelor.tvpteen.android.ui.infoDetails.view.privacyPolicy.viewModel.PrivacyPolicyViewModel
import java.util.Locale
import app.privacy.PrivacyPolicy
import app.privacy.Paragraph as PrivacyParagraph

@Composable
fun showPrivacyPolicy(privacyPolicy: PrivacyPolicy, uiError: ErrorState?, loading: Boolean){
  // Read once per composition and passed to tabTextSize to choose the title's font size.
  val tablet = isTablet()
  ContentContainer.Container(
      loading = loading,
      errorState = uiError,
  ) {
      LazyColumn(
          contentPadding = PaddingValues(
              horizontal = LocalSpacing.current.horizontalPadding,
          ),
      ) {
          item {
              // Locale.ROOT makes the uppercasing independent of the device locale, so a Turkish
              // locale does not turn "i" into a dotted capital.
              DisplayText(
                text = privacyPolicy.title.uppercase(Locale.ROOT),
                lineHeight = 40.sp,
                fontSize = tabTextSize(tablet),
                color = MaterialTheme.colors.onBackground,
              )

              Spacer(Modifier.height(30.dp))
          }

          val paragraphs = privacyPolicy.paragraphs
          // Items are created by index, so only the paragraphs that are visible get composed.
          items(count = paragraphs.size) { index ->
              showParagraph(paragraphs[index])
          }

          item(content = LazyItemContents.itemContent)
      }
  }
}

@Composable
fun showPrivacyPolicyRoute(viewModel: PrivacyPolicyViewModel){
  // Each new state emitted by the flow triggers recomposition, and all three fields are read from
  // the same state value.
  val viewState = viewModel.stateFlow.collectAsState()
  showPrivacyPolicy(viewState.value.privacyPolicy, viewState.value.uiError, viewState.value.isLoading)
}

@Composable
fun showParagraph(paragraph: PrivacyParagraph){
  // Each paragraph takes four slots: title, a 30 dp gap, body, and another 30 dp gap. Both texts
  // are 16 sp, and only the title is bold.
  StyledText(text = paragraph.title, fontSize = 16.sp, fontWeight = FontWeight.Bold)
  Spacer(Modifier.height(30.dp))
  StyledText(text = paragraph.text, fontSize = 16.sp)
  Spacer(Modifier.height(30.dp))
}
