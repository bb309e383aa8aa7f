/*
 * Message widgets: a centred column with a title, a message and an optional button, and a card
 * with a title over plain text; both are full width with 20 dp outer padding.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

object MessageScreen {
    /** A title and a message with a button that runs [action]; the button shows only with a title. */
    @Composable
    fun ActionMessage(title: String, message: String, actionTitle: String, action: () -> Unit) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title uses the theme's h6 style; both texts are centred, and the message gets 10
            // dp above and below.
            Text(text = title, style = MaterialTheme.typography.h6, textAlign = TextAlign.Center)
            Text(text = message, modifier = Modifier.padding(vertical = 10.dp), textAlign = TextAlign.Center)
            if (actionTitle.isNotEmpty()) TextButton(text = actionTitle, onClick = action)
        }
    }
}

/** A card with a title above a text. */
@Composable
fun MessageCard(title: String, text: String) {
    // The card carries the outer 20 dp padding and the column an inner 20 dp, so the text sits 20
    // dp inside the card edge.
    Card(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
        Column(modifier = Modifier.padding(20.dp)) {
            Text(text = title, style = MaterialTheme.typography.h6)
            Text(text = text)
        }
    }
}
