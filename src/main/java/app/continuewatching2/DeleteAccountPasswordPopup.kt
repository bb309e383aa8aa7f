/*
 * Renders a delete-account popup with a close button at the top, then a narrower column holding a
 * title, a subtitle, a text field and confirm and cancel buttons. The typed text lives in local
 * state and reaches onDeleteClick only when confirm is pressed; close and cancel just forward
 * their callbacks. isFirstAccount picks the subtitle resource, the field's hint and masking, and
 * whether the text is lowercased before it is sent.
 */
package app.continuewatching2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography
import app.theme.ColorPalette
import app.ui.widgets.StyledText as DescriptionText
import app.ui.widgets.LocalSpacing
import app.ui.widgets.TextButton
import app.ui.widgets.TextField
import app.ui.widgets.DisplayText as TitleText
import app.ui.widgets.descriptionLineHeight
import app.screen.buttonWidthFraction
import app.screen.isTabletScreen
import app.screen.popupContentWidth
import pl.swipeto.R

@Composable
fun DeleteAccountPasswordPopup(
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit,
    onCancelClick: () -> Unit,
    onDeleteClick: (String) -> Unit,
    isFirstAccount: Boolean = false,
) {
    // Read once and reused for both button widths; the subtitle font size below calls
    // isTabletScreen() again on its own.
    val isTablet = isTabletScreen()
    // The field starts empty on first composition and remember keeps its text across
    // recompositions; none of the close, cancel or confirm actions clears it.
    var password by remember { mutableStateOf("") }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(MaterialTheme.colors.secondary)
            .padding(LocalSpacing.current.horizontalPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A full-width box aligned to CenterEnd places the close button at the end edge of the
        // row, which is the right edge in left-to-right layouts.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd,
        ) {
            IconButton(
                onClick = onCloseClick,
                content = CloseButtonComposables.closeButtonContent,
            )
        }
        // The inner column limits content to popupContentWidth() while the outer column stays full
        // width, so the close row and the body get different widths.
        Column(
            modifier = Modifier.width(popupContentWidth()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TitleText(
                text = stringResource(R.string.delete_account_password_popup_title),
                style = AppTypography.typography.h3.copy(
                    fontWeight = FontWeight.ExtraBold,
                    textAlign = TextAlign.Center,
                ),
                color = MaterialTheme.colors.onSurface,
                fontSize = 24.sp,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The plain subtitle resource is shown for first accounts and the socials subtitle
            // otherwise. The font size is 13sp on tablets and 10sp elsewhere.
            DescriptionText(
                text = stringResource(
                    if (isFirstAccount) R.string.delete_account_password_popup_subtitle
                    else R.string.delete_account_password_popup_socials_subtitle
                ),
                lineHeight = descriptionLineHeight(),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontWeight = FontWeight.ExtraLight,
                    fontFamily = AppTypography.defaultFontFamily,
                ),
                fontSize = (if (isTabletScreen()) 13 else 10).sp,
                color = MaterialTheme.colors.onSurface,
            )
            Spacer(modifier = Modifier.height(22.dp))
            // Only first accounts get a hint and masked input; for other accounts the hint is
            // empty and typed characters are shown as they are. Each keystroke writes into
            // password, which recomposes the field with the new value.
            TextField(
                hint = if (isFirstAccount) stringResource(R.string.delete_account_password_popup_password_hint) else "",
                value = password,
                visualTransformation = if (isFirstAccount) PasswordVisualTransformation() else VisualTransformation.None,
                onValueChange = { password = it },
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Confirm sends the current text unchanged for first accounts and lowercased
            // otherwise, so typing "AbC" sends "abc". An empty field still fires the callback,
            // passing "".
            TextButton(
                modifier = Modifier.fillMaxWidth(buttonWidthFraction(isTablet)),
                text = stringResource(R.string.delete_account_password_popup_confirm_btn),
                textColor = ColorPalette.lightGray,
                backgroundColor = ColorPalette.blueAccent,
                onClick = {
                    onDeleteClick(if (isFirstAccount) password else password.lowercase())
                },
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Cancel forwards straight to onCancelClick and leaves the typed text untouched.
            TextButton(
                modifier = Modifier.fillMaxWidth(buttonWidthFraction(isTablet)),
                text = stringResource(R.string.delete_account_password_popup_cancel_btn),
                textColor = MaterialTheme.colors.onSurface,
                backgroundColor = MaterialTheme.colors.secondaryVariant,
                onClick = onCancelClick,
            )
            Spacer(modifier = Modifier.height(58.dp))
        }
    }
}
