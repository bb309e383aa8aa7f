/*
 * Builds the feed's popups on one private layout, FeedPopup: a close icon at the top end, then a
 * centred title and message from string resources, then an action slot. LoginPopup fills the slot
 * with a full-width button; AccountDeletedPopup passes an empty slot, so its only control is the
 * close icon.
 */
package app.ui.popup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.widgets.DisplayText
import app.ui.widgets.ParagraphText
import app.ui.widgets.TextButton
import app.theme.ColorPalette
import pl.swipeto.R

/** The feed's first-launch prompt: go to the account tab to log in, or close. */
@Composable
fun LoginPopup(onCloseClick: () -> Unit, onGoToAccountClick: () -> Unit) {
    FeedPopup(R.string.feed_login_popup_title, R.string.feed_login_popup_msg, onCloseClick) {
        TextButton(modifier = Modifier.fillMaxWidth(), text = stringResource(R.string.feed_login_popup_btn), onClick = onGoToAccountClick)
    }
}

/** The notice shown on the feed after the account was deleted. */
@Composable
fun AccountDeletedPopup(onCloseClick: () -> Unit) {
    FeedPopup(R.string.feed_account_deleted_popup_title, R.string.feed_account_deleted_popup_msg, onCloseClick) {}
}

/**
 * title and message are string resource ids, resolved with stringResource during composition.
 */
@Composable
private fun FeedPopup(title: Int, message: Int, onCloseClick: () -> Unit, action: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The full-width box with CenterEnd alignment pushes the close icon to the end edge, while
        // the column centres everything else.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
            IconButton(onClick = onCloseClick) {
                Icon(painter = painterResource(R.drawable.ic_close), contentDescription = null, tint = ColorPalette.darkText)
            }
        }
        DisplayText(text = stringResource(title), color = ColorPalette.darkText)
        Spacer(modifier = Modifier.height(20.dp))
        ParagraphText(text = stringResource(message), color = ColorPalette.darkText, textAlign = TextAlign.Center)
        // This 30 dp gap stays below the message even when the action slot is empty.
        Spacer(modifier = Modifier.height(30.dp))
        action()
    }
}
