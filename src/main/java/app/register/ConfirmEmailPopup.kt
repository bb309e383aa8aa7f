/*
 * Shows a popup asking the user to confirm their email: a close button at the top end, then a
 * centered bold title and a centered message, separated by fixed spacers. The only interaction is
 * the close icon, which passes taps straight to onCloseTapAction. There is no state, so hiding the
 * popup is left to whatever that callback does.
 */
package app.register

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.ui.widgets.DisplayText
import app.ui.widgets.LocalSpacing
import app.ui.widgets.ParagraphText
import app.ui.widgets.displayFontSize
import app.ui.widgets.paragraphFontSize
import pl.swipeto.R

@Composable
fun ConfirmEmailPopup(
    modifier : Modifier = Modifier,
    onCloseTapAction: () -> Unit
) {
    // Modifier order matters here. The top padding comes before background, so the 10dp gap stays
    // outside the surface color. The spacing padding after background insets the content inside
    // it.
    Column(
        modifier = modifier
            .padding(top = 10.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(MaterialTheme.colors.surface)
            .padding(LocalSpacing.current.horizontalPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Close button aligned to the end of the popup
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd
        ) {
            // Icon has a null contentDescription; its size comes from the normalIcon spacing
            // value.
            IconButton(onClick = onCloseTapAction) {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier.size(LocalSpacing.current.normalIcon)
                )
            }
        }

        // These spacer heights set the vertical rhythm: 28dp under the close button, 30dp between
        // title and message, and 121dp at the bottom.
        Spacer(modifier = Modifier.height(28.dp))

        // The 50dp side padding narrows the title so it wraps sooner. copy keeps the other h5
        // attributes while forcing ExtraBold weight and centered alignment.
        DisplayText(
            modifier = Modifier
                .padding(horizontal = 50.dp),
            text = stringResource(R.string.register_confim_email_popup_title),
            style = AppTypography.typography.h5.copy(
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center,
            ),
            color = MaterialTheme.colors.onSurface,
            fontSize = displayFontSize()
        )

        Spacer(modifier = Modifier.height(30.dp))

        // Centered to match the title. The font size comes from paragraphFontSize rather than from
        // a typography style.
        ParagraphText(
            text = stringResource(R.string.register_confim_email_popup_msg),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            fontSize = paragraphFontSize(),
        )

        // This tall bottom spacer leaves empty surface below the message.
        Spacer(modifier = Modifier.height(121.dp))
    }
}
