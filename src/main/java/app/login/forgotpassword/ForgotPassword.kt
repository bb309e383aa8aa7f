/*
 * Draws a forgot-password panel with a close button at the top right, a centered title, a
 * single-line email field and a proceed button. The screen keeps no state of its own. The email
 * text comes from the caller, and each edit goes out through onEmailChange, so the caller must
 * pass the new value back in for typing to appear. Taps on close and proceed go straight to the
 * caller's callbacks. Font sizes, gaps and widths come from small helpers that switch on whether
 * the device counts as a tablet.
 */
package app.login.forgotpassword

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.screen.LayoutRatios.contentWidthRatio
import app.screen.AspectRatios.isTablet
import app.theme.AppTypography
import app.theme.ColorPalette.paleBlue
import app.ui.widgets.DisplayText
import app.ui.widgets.ParagraphText
import app.ui.widgets.TextButton
import app.ui.widgets.LocalSpacing as localSpacing

import pl.swipeto.R

@Composable
fun ForgotPasswordScreen(
    modifier: Modifier = Modifier,
    email: String,
    onEmailChange: (String) -> Unit,
    onCloseClick: () -> Unit = {},
    onRestorePasswordClick: () -> Unit,
) {

    // Read once per composition and handed to every sizing helper below, so the title, the gaps
    // and the button width all use the same tablet or phone choice.
    val isTablet = isTablet()

    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(MaterialTheme.colors.secondary)
            .padding(localSpacing.current.verticalPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The full-width Box with CenterEnd alignment pushes the close button to the right edge,
        // while the column's own centering still applies to everything else.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd
        ) {
            IconButton(onClick = onCloseClick) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        }

        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // Fixed 28.dp gap between the close button row and the title, the same on every
            // device.
            Spacer(modifier = Modifier.height(28.dp))

            DisplayText(
                text = stringResource(id = R.string.forgot_password_popup_title),
                style = AppTypography.typography.h6.copy(
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Medium
                ),
                fontSize = getTitleFontSize(isTablet = isTablet),
                color = MaterialTheme.colors.onSurface,
            )

            // Gap between the title and the email field: 35.dp on a tablet, 11.dp otherwise.
            Spacer(modifier = Modifier.height(getBottomSpacing(isTablet = isTablet)))

            // No isTablet is passed here, so the field falls back to its default of
            // app.screen.isTablet() for its own sizing.
            EmailTextField(
                email = email,
                onEmailChange = onEmailChange
            )

            // Gap between the email field and the button: 15.dp on a tablet, 12.dp otherwise.
            Spacer(modifier = Modifier.height(getTopSpacing(isTablet = isTablet)))

            // Uses the same contentWidthRatio as the email field, so the button and the field line
            // up at equal width.
            TextButton(
                modifier = Modifier
                    .fillMaxWidth(contentWidthRatio(isTablet)),
                text = stringResource(id = R.string.forgot_password_popup_proceed_btn).uppercase(),
                onClick = onRestorePasswordClick
            )

            // Fixed 104.dp of empty space below the button closes off the panel.
            Spacer(modifier = Modifier.height(104.dp))
        }
    }

}

/**
 * Title size is 25.sp on a tablet and 24.sp otherwise.
 */
@Composable
private fun getTitleFontSize(isTablet: Boolean): TextUnit {
    val size = if (isTablet) 25.sp else 24.sp
    return size
}

/**
 * The opt-in covers LocalSoftwareKeyboardController, which is used to hide the keyboard when Done
 * is pressed.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun EmailTextField(
    modifier: Modifier = Modifier,
    isTablet: Boolean = app.screen.isTablet(),
    email: String,
    onEmailChange: (String) -> Unit,
) {
    // The controller can be null, which is why hide() is called with a safe call below.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // BasicTextField draws no border or placeholder by itself, so the decoration lambda at the end
    // supplies both around innerTextField.
    BasicTextField(
        value = email,
        onValueChange = onEmailChange,
        modifier = modifier
            .fillMaxWidth(contentWidthRatio(isTablet))
            .height(getTextFieldHeight(isTablet = isTablet)),
        textStyle = LocalTextStyle.current.copy(
            color = MaterialTheme.colors.onSurface,
            fontSize = getTextFontSize(isTablet = isTablet),
        ),
        cursorBrush = SolidColor(MaterialTheme.colors.onSurface),
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Done
        ),
        // Confirming on the keyboard drops focus and hides the keyboard
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
                keyboardController?.hide()
            }
        ),
        singleLine = true,
    ) { innerTextField ->
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // fillMaxSize stretches the bordered box to the height set by getTextFieldHeight, and
            // the 12.dp start padding keeps the text off the border.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .border(
                        width = 1.dp,
                        color = paleBlue,
                        shape = RoundedCornerShape(4.dp)
                    )
                    .padding(start = 12.dp),
                contentAlignment = Alignment.CenterStart
            ) {

                // The placeholder shows only while email is empty. It is drawn before
                // innerTextField in the same CenterStart box, so the cursor sits over its first
                // letter.
                if (email.isEmpty()) {
                    ParagraphText(
                        text = stringResource(id = R.string.forgot_password_popup_email_placeholder),
                        color = MaterialTheme.colors.onSurface,
                        fontSize = getTextFontSize(isTablet = isTablet),
                    )
                }
                innerTextField()
            }
        }
    }
}

/**
 * One size for both typed text and placeholder, 12.sp on a tablet and 11.sp otherwise, so both
 * look the same.
 */
@Composable
private fun getTextFontSize(isTablet: Boolean): TextUnit {
    val size = if (isTablet) 12.sp else 11.sp
    return size
}

@Composable
private fun getBottomSpacing(isTablet: Boolean): Dp {
    val size = if (isTablet) 35.dp else 11.dp
    return size
}

/**
 * Field height is 38.dp on a tablet and 34.dp otherwise.
 */
@Composable
private fun getTextFieldHeight(isTablet: Boolean): Dp {
    val size = if (isTablet) 38.dp else 34.dp
    return size
}

@Composable
private fun getTopSpacing(
    isTablet: Boolean,
): Dp {
    val size = if (isTablet) 15.dp else 12.dp
    return size
}
