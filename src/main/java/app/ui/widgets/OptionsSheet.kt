/*
 * Renders a horizontal, scrollable row of round buttons built from a list of sheet options, plus
 * two framed variants that put a close icon, and optionally a centred title, above that row. The
 * framed variants each remember their own scroll state and pass it, with the options and close
 * callback, down to OptionsSheet, which maps each option type to a button. When closeOnSelect is
 * true, a tap calls onCloseAction first and then the option's own onClick. The iconForAction
 * extension supplies the drawable for action options.
 */
package app.ui.widgets

import pl.swipeto.R
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import e7.SheetAction
import e7.SheetOption

/**
 * The caller owns scrollState, so whoever hoists it decides how long the scroll position lives.
 */
@Composable
fun OptionsSheet(
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    options: List<SheetOption>,
    closeOnSelect: Boolean,
    onCloseAction: () -> Unit
) {
    // Center arrangement keeps a short list centred, and horizontalScroll lets the row scroll once
    // the buttons are wider than the available width.
    Row(
        modifier = modifier.fillMaxWidth().horizontalScroll(scrollState),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Buttons appear in list order, and an empty list leaves an empty row.
        options.forEach {
            // Only ToggleOption passes its checked flag as filled, and ActionOption shows a
            // drawable from iconForAction instead of icon text. Any other SheetOption subtype
            // falls into the else branch and draws nothing.
            when (it) {
                is SheetOption.Checkable.ToggleOption ->
                    CircleButton(
                        circleText = it.icon,
                        contentDescription = it.label,
                        filled = it.checked,
                        onClick = {
                            if (closeOnSelect) onCloseAction.invoke()
                            it.onClick.invoke()
                        }
                    )

                is SheetOption.TextOption ->
                    CircleButton(
                        circleText = it.icon,
                        contentDescription = it.label,
                        onClick = {
                            if (closeOnSelect) onCloseAction.invoke()
                            it.onClick.invoke()
                        }
                    )

                is SheetOption.ActionOption ->
                    CircleButton(
                        iconRes = it.action.iconForAction(),
                        contentDescription = it.label,
                        onClick = {
                            if (closeOnSelect) onCloseAction.invoke()
                            it.onClick.invoke()
                        }
                    )

                else -> {}
            }
        }
    }
}

@Composable
fun ClosableOptionsSheet(
    modifier: Modifier = Modifier,
    options: List<SheetOption>,
    closeOnSelect: Boolean,
    onCloseAction: () -> Unit
) {
    // Remembered here so the row keeps its scroll offset across recompositions of this sheet.
    val scrollState = rememberScrollState()

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding comes before the 12dp size and clickable in the modifier chain, so only the 12
        // by 12 icon area responds to taps, not the 20dp of padding around it.
        Image(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "Close",
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = 20.dp, end = 20.dp)
                .width(12.dp)
                .height(12.dp)
                .clickable(onClick = { onCloseAction() }),
            colorFilter = ColorFilter.tint(ColorPalette.blueAccent)
        )

        Spacer(modifier = Modifier.height(30.dp))

        OptionsSheet(
            scrollState = scrollState,
            options = options,
            closeOnSelect = closeOnSelect,
            onCloseAction = onCloseAction
        )

        Spacer(modifier = Modifier.height(30.dp))
    }
}

@Composable
fun ClosableTitledOptionsSheet(
    modifier: Modifier = Modifier,
    options: List<SheetOption>,
    closeOnSelect: Boolean,
    onCloseAction: () -> Unit,
    title: String
) {
    val scrollState = rememberScrollState()

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "Close",
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = 20.dp, end = 20.dp)
                .width(12.dp)
                .height(12.dp)
                .clickable(onClick = { onCloseAction() }),
            colorFilter = ColorFilter.tint(ColorPalette.blueAccent)
        )

        // This gap is 10dp rather than the 30dp in ClosableOptionsSheet because the title sits
        // between the close icon and the 30dp gap above the row.
        Spacer(modifier = Modifier.height(10.dp))

        DisplayText(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = title
        )

        Spacer(modifier = Modifier.height(30.dp))

        OptionsSheet(
            scrollState = scrollState,
            options = options,
            closeOnSelect = closeOnSelect,
            onCloseAction = onCloseAction
        )

        Spacer(modifier = Modifier.height(30.dp))
    }
}

/**
 * The when has no else branch, so it must cover every SheetAction; a new entry will not compile
 * until it gets a drawable here.
 */
@DrawableRes
fun SheetAction.iconForAction(): Int = when (this) {
    SheetAction.VIDEO_SETTINGS -> R.drawable.ic_options
    SheetAction.SHARE -> R.drawable.ic_share
}
