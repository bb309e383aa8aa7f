/*
 * Builds the account-setup personalization screen from a view model's state flow, which is
 * collected and handed to a scaffold that puts a back toolbar and the step content inside a
 * Container along with the loading and error state. The step content lays out two texts, the
 * categories in rows of two and a proceed button, separated by spacers. The spacer heights come
 * from the size helpers at the end, each picking a phone or tablet value. Follow, unfollow,
 * continue and back events go to the view model as callbacks, and changes come back as new state;
 * these functions keep no state beyond the remembered scroll position.
 */
package j9

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.dalmelor.tvpteen.android.ui.accountSetupCategory.viewModel.AccountSetupCategoryViewModel
import account.display.ElvaLia
import app.theme.AppTypography.alternateFontFamily
import app.theme.ColorPalette.black
import app.theme.ColorPalette.midText
import app.theme.ColorPalette.paleBlueAlt2
import app.theme.ColorPalette.white
import app.follow.categoryItem
import app.ui.widgets.ColoredText
import app.ui.widgets.StyledText
import app.ui.widgets.ContentContainer.Container
import app.ui.widgets.LocalSpacing
import app.ui.widgets.TextButton
import app.ui.widgets.buttonTextSize
import app.ui.widgets.toolbar
import app.screen.AspectRatios.isTablet
import app.screen.ScreenWidthDp.responsiveWidth
import app.errorstate.ErrorState
import pl.swipeto.R

@Composable
fun PersonalizationStep(
    categoryList: List<ElvaLia>,
    onFollow: (ElvaLia) -> Unit,
    onUnFollow: (ElvaLia) -> Unit,
    onFinishClick: () -> Unit
) {
    // Computed once and passed to every size helper and each CategoryRow, so all spacing in one
    // composition uses the same device type instead of each row calling isTablet() through its
    // default.
    val isTablet = isTablet()
    // The vertical scroll lets a long category list run past the screen height, and
    // responsiveWidth() caps the column's width.
    Column(
        modifier = Modifier
            .padding(LocalSpacing.current.horizontalPadding)
            .width(responsiveWidth())
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(imageHeight(isTablet)))
        ColoredText(text = stringResource(R.string.account_setup_profile_content_personalization_step),color = MaterialTheme.colors.onSurface)
        Spacer(modifier = Modifier.height(bottomSpacing(isTablet)))
        StyledText(
            text = stringResource(R.string.account_setup_profile_content_personalization_text),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body2.copy(fontFamily = alternateFontFamily),
            fontSize = 12.sp,
            fontWeight = FontWeight.ExtraBold
        )
        Spacer(modifier = Modifier.height(contentSpacing(isTablet)))
        // Splits the list into pairs, so five categories give rows [a, b], [c, d], [e], with only
        // the last row left short. An empty list gives no rows, leaving only the texts and the
        // button.
        val rows = categoryList.chunked(2)
        rows.forEach { categories ->
            CategoryRow(
                categories = categories,
                onAddFollow = onFollow,
                onRemoveFollow = onUnFollow,
                isTablet = isTablet
            )
            // Added after every row, the last one included, so the gap above the button is
            // iconSpacing plus proceedButtonSpacing, e.g. 12 + 31 = 43dp on a phone.
            Spacer(modifier = Modifier.height(iconSpacing(isTablet)))
        }
        Spacer(modifier = Modifier.height(proceedButtonSpacing(isTablet)))
        TextButton(
            text = stringResource(R.string.account_setup_profile_content_personalization_proceed_btn),
            onClick = onFinishClick,
            backgroundColor = black,
            textStyle = LocalTextStyle.current.copy(
                fontSize = buttonTextSize(),
                fontWeight = FontWeight.Black,
                fontFamily = alternateFontFamily
            )
        )
        // Fixed bottom space that does not vary with device type.
        Spacer(modifier = Modifier.height(90.dp))
    }
}

@Composable
fun AccountSetupCategoryScreen(
    viewModel: AccountSetupCategoryViewModel,
) {
    // Recomposes whenever the view model's state flow emits, and each field below is read from the
    // latest value.
    val state = viewModel.state.collectAsState()

    // The method references are bound to this viewModel instance, so the events reach the same
    // object whose state is shown.
    PersonalizationScaffold(
        isLoading = state.value.isLoading,
        errorState = state.value.uiError,
        categoryList = state.value.categoryList,
        onFollow = viewModel::onFollow,
        onUnFollow = viewModel::onUnFollow,
        onFinishClick = viewModel::onContinue,
        onBackClick = viewModel::onBack,
    )
}

@Composable
fun PersonalizationScaffold(
    isLoading: Boolean,
    errorState: ErrorState?,
    categoryList: List<ElvaLia>,
    onFollow: (ElvaLia) -> Unit,
    onUnFollow: (ElvaLia) -> Unit,
    onFinishClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    Container(
        loading = isLoading,
        errorState = errorState,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            toolbar(
                backIconId = R.drawable.ic_back,
                onIconClick = onBackClick,
            )
            PersonalizationStep(
                categoryList = categoryList,
                onFollow = onFollow,
                onUnFollow = onUnFollow,
                onFinishClick = onFinishClick
            )
        }
    }
}

/**
 * Shows at most two categories, at index 0 and 1, and ignores any others, which fits the pairs
 * made by chunked(2).
 */
@Composable
fun CategoryRow(
    modifier: Modifier = Modifier,
    categories: List<ElvaLia>,
    onAddFollow: (ElvaLia) -> Unit,
    onRemoveFollow: (ElvaLia) -> Unit,
    isTablet: Boolean = isTablet()
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        categories.getOrNull(0)?.let {
            categoryItem(
                category = it,
                onAddFollow = onAddFollow,
                onRemoveFollow = onRemoveFollow,
                inactiveBorderColor = midText,
                chipColor = white,
                borderColor = paleBlueAlt2,
                textColor = black
            )
            // The gap exists only when a first item exists, so it trails a lone item too.
            Spacer(modifier = Modifier.width(titleSpacing(isTablet)))
        }

        categories.getOrNull(1)?.let {
            // The second item fills the rest of the row and aligns CenterEnd, which pins it to the
            // right edge and gives a two-column look.
            categoryItem(
                category = it,
                onAddFollow = onAddFollow,
                onRemoveFollow = onRemoveFollow,
                modifier = Modifier.fillMaxWidth(),
                alignment = Alignment.CenterEnd,
                inactiveBorderColor = midText,
                chipColor = white,
                borderColor = paleBlueAlt2,
                textColor = black
            )
        }
    }
}

/**
 * Each helper picks a value from the flag alone and reads no composition state, but the annotation
 * limits calls to composable code.
 */
@Composable
fun proceedButtonSpacing(isTablet: Boolean): Dp = if (isTablet) 125.dp else 31.dp

@Composable
fun titleSpacing(isTablet: Boolean): Dp = if (isTablet) 13.dp else 16.dp

@Composable
fun iconSpacing(isTablet: Boolean): Dp = if (isTablet) 10.dp else 12.dp

@Composable
fun contentSpacing(isTablet: Boolean): Dp = if (isTablet) 40.dp else 28.dp

@Composable
fun bottomSpacing(isTablet: Boolean): Dp = if (isTablet) 50.dp else 45.dp

/**
 * Used only as the top spacer height above the step text: 149.5dp on a tablet, 41dp on a phone.
 */
@Composable
fun imageHeight(isTablet: Boolean): Dp = if (isTablet) 149.5.dp else 41.dp
