/*
 * Draws the registration agreement row: a small custom check box, then a sentence in which the
 * privacy policy and regulations phrases are styled as underlined links. The checked state belongs
 * to the caller, so tapping the box only reports the negated value through onRegulationsChange.
 * Taps on the sentence are matched by character offset to the phrase under them, and the matching
 * callback runs. buildAgreementText colors the whole sentence first, then lays a link span over
 * each phrase it finds. An error line appears under the row on request.
 */
package app.register

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import app.ui.widgets.TextColors
import app.ui.widgets.TextWithStyle
import pl.swipeto.R

@Composable
fun AgreementCheckbox(
    isChecked: Boolean,
    onRegulationsChange: (Boolean) -> Unit,
    showError: Boolean,
    agreementErrorMessage: String,
    onRegulations: () -> Unit,
    onPrivacyPolicy: () -> Unit,
) {
    // Both phrases must appear word for word inside checkboxText, because indexOf locates them
    // there for styling and for tap matching.
    val privacyPolicy = stringResource(R.string.register_agreements_privacy_policy)
    val regulations = stringResource(R.string.register_agreements_regulations)
    val agreementTexts = listOf(privacyPolicy, regulations)
    val checkboxText = stringResource(R.string.register_regulations)

    Column(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // Custom checkbox: rounded square with a check mark tinted by the checked state
            Box(
                modifier = Modifier
                    .background(ColorPalette.white, RoundedCornerShape(3.dp))
                    .size(16.dp)
                    .clickable { onRegulationsChange(!isChecked) },
                contentAlignment = Alignment.Center
            ) {
                // The mark is always drawn; when unchecked, the transparent tint hides it, so the
                // box's content does not change.
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = null,
                    tint = if (isChecked) ColorPalette.darkBlue else ColorPalette.transparent
                )
            }

            // onClick gets the tapped character offset. Both ranges include their end offset, so
            // with the privacy phrase at 10 and length 14, offsets 10 to 24 open it. The privacy
            // phrase is tested first, so it wins an offset both ranges share.
            ClickableText(
                text = buildAgreementText(checkboxText, agreementTexts),
                modifier = Modifier.padding(start = 12.dp),
                onClick = {
                    val privacyPolicyIdentifier = checkboxText.indexOf(privacyPolicy)
                    val regulationsIdentifier = checkboxText.indexOf(regulations)

                    if (it in privacyPolicyIdentifier..privacyPolicyIdentifier + privacyPolicy.length) {
                        onPrivacyPolicy.invoke()
                    } else if (it in regulationsIdentifier..regulationsIdentifier + regulations.length) {
                        onRegulations.invoke()
                    }
                }
            )
        }

        // Shown only when the caller sets showError; the message text comes from the caller too.
        if (showError) {
            TextWithStyle(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp),
                text = agreementErrorMessage,
                color = ColorPalette.lightGrayAlt,
            )
        }
    }
}

/**
 * This is composable because it reads TextColors.titleColor(), which is applied as the base span's
 * fontSize.
 */
@Composable
fun buildAgreementText(text: String, links: List<String>) = buildAnnotatedString {
    append(text)

    val textColor = TextColors.titleColor()

    // The base span covers every character. Link spans added later override its color only inside
    // their own ranges.
    addStyle(
        style = SpanStyle(
            color = ColorPalette.white,
            fontSize = textColor,
        ),
        start = 0,
        end = text.length,
    )

    links.forEach {
        // indexOf gives the first occurrence, so only that copy of a repeated phrase is
        // underlined.
        val identifier = text.indexOf(it)

        addStyle(
            style = SpanStyle(
                color = ColorPalette.darkGray,
                textDecoration = TextDecoration.Underline
            ),
            start = identifier,
            end = identifier + it.length
        )
    }
}
