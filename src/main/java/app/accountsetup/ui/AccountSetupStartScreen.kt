/*
 * Renders the first account-setup screen as one full-screen, horizontally centered column: a back
 * toolbar, a step label, a title, an explanatory paragraph and a button. AccountSetupStartScreen
 * only binds the view model's handlers to AccountSetupStartContent, which takes plain lambdas and
 * holds no state. One isTablet() check at the top of the content picks the height of all four gaps
 * between the sections, through the spacing helpers at the end of the file.
 */
package app.accountsetup.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.dalmelor.tvpteen.android.ui.accountSetupStart.viewModel.AccountSetupStartViewModel
import app.screen.buttonWidth
import app.screen.AspectRatios.isTablet
import app.theme.AppTypography
import app.theme.ColorPalette
import app.ui.widgets.DisplayText
import app.ui.widgets.LocalSpacing
import app.ui.widgets.ParagraphText
import app.ui.widgets.TextButton
import app.ui.widgets.toolbar
import pl.swipeto.R

@Composable
fun AccountSetupStartScreen(viewModel: AccountSetupStartViewModel) {
    // The view model's onNextClick becomes onFillProfileClick, so the button at the bottom is what
    // calls it.
    AccountSetupStartContent(
        onBackClick = viewModel::onBackClick,
        onFillProfileClick = viewModel::onNextClick
    )
}

@Composable
fun AccountSetupStartContent(
    onBackClick: () -> Unit,
    onFillProfileClick: () -> Unit
) {
    // Read once and passed to every spacing helper, so all four gaps switch between the phone and
    // tablet sizes together.
    val isLargerScreen = isTablet()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        toolbar(
            onIconClick = onBackClick,
            backIconId = R.drawable.ic_back
        )
        // The fixed gaps add up to 41 + 134 + 30 + 101 = 306.dp on phones and 149 + 194 + 20 + 224
        // = 587.dp on tablets, on top of the text and toolbar heights.
        Spacer(modifier = Modifier.height(getTopSpacing(isLargerScreen)))
        ParagraphText(
            text = stringResource(R.string.account_setup_start_step),
            color = MaterialTheme.colors.onSurface
        )
        Spacer(modifier = Modifier.height(getStepSpacing(isLargerScreen)))
        TitleSection()
        Spacer(modifier = Modifier.height(getTextSpacing(isLargerScreen)))
        ParagraphText(
            text = stringResource(R.string.account_setup_start_text),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(getButtonSpacing(isLargerScreen)))
        // The width comes from buttonWidth(), with the spacing's horizontal padding outside it.
        // The ambient text style is copied, so only its size (10.sp) and weight change.
        TextButton(
            modifier = Modifier
                .padding(LocalSpacing.current.horizontalPadding)
                .width(buttonWidth()),
            text = stringResource(id = R.string.account_setup_start_btn),
            textStyle = LocalTextStyle.current.copy(
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold
            ),
            backgroundColor = ColorPalette.black,
            onClick = onFillProfileClick,
        )
    }
}

@Composable
private fun TitleSection() {
    // The full-width column lets the centered title span the whole screen instead of shrinking to
    // its text.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DisplayText(
            text = stringResource(id = R.string.account_setup_start_title),
            style = AppTypography.typography.h1.copy(
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center
            )
        )
    }
}

// Vertical gaps between the sections, larger on tablets
@Composable
private fun getButtonSpacing(isLargerScreen: Boolean) = (if(isLargerScreen) 224 else 101).dp
/**
 * Unlike the other gaps, this one is smaller on large screens: 20.dp instead of 30.dp.
 */
@Composable
private fun getTextSpacing(isLargerScreen: Boolean) = (if(isLargerScreen) 20 else 30).dp
@Composable
private fun getStepSpacing(isLargerScreen: Boolean) = (if(isLargerScreen) 194 else 134).dp
/**
 * The gap under the toolbar is 149.dp on tablets and 41.dp on phones.
 */
@Composable
private fun getTopSpacing(isLargerScreen: Boolean) = (if(isLargerScreen) 149 else 41).dp
