/*
 * Shows the sheet content for a sent contact message: a title and a close button centred in a
 * padded column in the surface colour.
 */
package app.contact2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.widgets.DisplayText
import app.ui.widgets.TextButton
import pl.swipeto.R

/** The sheet shown once a contact message is sent; its button closes it. */
@Composable
fun showContactSentDialog(onClose: () -> Unit) {
    // background comes before padding, so the surface colour also fills the 24dp padding.
    Column(
        modifier = Modifier.fillMaxWidth().background(MaterialTheme.colors.surface).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        DisplayText(text = stringResource(R.string.contact_sent_title), color = MaterialTheme.colors.onSurface)
        // Keeps a fixed 24dp gap between the title and the button.
        Spacer(Modifier.height(24.dp))
        // Only the button calls onClose; the composable keeps no state of its own, so the caller
        // must stop showing it.
        TextButton(text = stringResource(R.string.contact_sent_close_btn), onClick = onClose)
    }
}
