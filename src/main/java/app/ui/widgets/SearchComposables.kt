/*
 * Builds three top-bar composables that share one layout: a full-width column holding an 80.5 dp
 * row of icons, then a 1 dp divider row whose colour comes from its background. In searchBar, both
 * the keyboard's Search action and a tap on the search icon go through dismissSearch, which clears
 * focus before calling onSearchClick. An optional FocusRequester is attached to the text field by
 * applyOptionalModifier, and focus changes are reported through isFocusedState. logoButton shows
 * one clickable logo on a coloured background, and toolbar shows two icons whose side padding
 * depends on isTablet().
 */
package app.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.swipeto.R
import app.screen.AspectRatios.isTablet
import app.screen.OptionalClick.optionalClick
import app.theme.ColorPalette.lightBlue
import app.theme.searchDivider
import app.theme.toolbarDivider

@Composable
fun searchBar(
    modifier: Modifier = Modifier,
    searchKey: String = "",
    labelName: String = "",
    backIconId: Int = R.drawable.ic_metro_cross,
    searchIconId: Int = R.drawable.ic_search,
    tintColor: Color = MaterialTheme.colors.onPrimary,
    onSearchValueChanged: (String) -> Unit,
    onSearchClick: () -> Unit,
    onCancelClick: () -> Unit,
    focusManager: FocusRequester? = null,
    isFocusedState: (Boolean) -> Unit = {},
) {
    // The spacing is read once from the composition local and supplies the row's horizontal
    // padding.
    val spacing = LocalSpacing.current

    Column(modifier = modifier.fillMaxWidth()) {
        // SpaceBetween puts the cancel icon at the start and the search icon at the end, and the
        // weighted field takes the width left between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacing.horizontalPadding)
                .height(80.5.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The focus manager is captured here in composable scope because the keyboard and
            // click lambdas run later, outside composition, where LocalFocusManager.current cannot
            // be read.
            val currentFocusManager = LocalFocusManager.current

            // The cancel tap calls onCancelClick directly without clearing focus, unlike the two
            // search paths. Because clickable comes before padding and size, the hit area is the
            // 12 dp icon plus its 2 dp top padding.
            Icon(
                painter = painterResource(backIconId),
                contentDescription = "Cancel icon",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .clickable(onClick = onCancelClick)
                    .padding(top = 2.dp)
                    .size(12.dp),
                tint = tintColor
            )

            // onFocusChanged is chained after applyOptionalModifier, so focus reporting is
            // attached whether or not focusManager is null.
            PlaceholderTextField(
                applyOptionalModifier(
                    Modifier
                        .weight(1f)
                        .padding(top = 2.dp),
                    focusManager
                ).onFocusChanged {
                    // This runs on each focus change of the field, passing true when it gains
                    // focus and false when it loses it.
                    isFocusedState(it.isFocused)
                },
                searchKey,
                onSearchValueChanged,
                labelName,
                true,
                KeyboardOptions(imeAction = ImeAction.Search),
                KeyboardActions(
                    onSearch = {
                        dismissSearch(currentFocusManager, onSearchClick)
                    }
                ),
                LocalTextStyle.current.copy(fontSize = 16.sp, fontWeight = FontWeight.ExtraLight)
            )

            // A tap here does the same as the keyboard Search action: focus is cleared, then
            // onSearchClick runs.
            Icon(
                painter = painterResource(searchIconId),
                contentDescription = "Search Icon",
                modifier = Modifier
                    .height(25.dp)
                    .clickable {
                        dismissSearch(currentFocusManager, onSearchClick)
                    },
                tint = tintColor
            )
        }
        // The divider's 1 dp height comes from the Spacer inside it, and its colour comes from the
        // row background. Because the row fills the width, the result is a full-width 1 dp stripe.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(searchDivider)
        ) {
            Spacer(modifier = Modifier.height(1.dp))
        }
    }
}

/**
 * Draws a single logo bar of the same 80.5 dp height as the other bars, followed by a light-blue
 * divider.
 */
@Composable
fun logoButton(
    modifier: Modifier = Modifier,
    logoRes: Int = R.drawable.ic_logo_white,
    logoTint: Color = MaterialTheme.colors.onPrimary,
    backgroundColor: Color = MaterialTheme.colors.primary,
    logoClick: () -> Unit = {},
) {
    // The background on the column covers the logo row. The divider row below it paints lightBlue
    // over that colour.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalSpacing.current.horizontalPadding)
                .height(80.5.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(logoRes),
                contentDescription = "Acme logo",
                modifier = Modifier
                    .height(35.dp)
                    .clickable {
                        // With the default empty logoClick the icon still receives taps but does
                        // nothing.
                        logoClick()
                    },
                tint = logoTint
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(lightBlue)
        ) {
            Spacer(modifier = Modifier.height(1.dp))
        }
    }
}

@Composable
fun toolbar(
    modifier: Modifier = Modifier,
    backIconId: Int = R.drawable.ic_logo_black,
    searchIconId: Int = R.drawable.ic_search,
    tintColor: Color = MaterialTheme.colors.onPrimary,
    onIconClick: () -> Unit,
    onSearchClick: (() -> Unit)? = null,
) {
    // The horizontal padding is 46 dp when isTablet() returns true and 20 dp otherwise, rather
    // than the LocalSpacing value the other two bars use.
    val padding = (if (isTablet()) 46 else 20).dp

    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = padding)
                .height(80.5.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Icon(
                painter = painterResource(id = backIconId),
                contentDescription = "Acme logo",
                modifier = Modifier
                    .height(35.dp)
                    .optionalClick(onSearchClick),
                tint = tintColor
            )

            Icon(
                painter = painterResource(id = searchIconId),
                contentDescription = "Search Icon",
                modifier = Modifier
                    .height(25.dp)
                    .clickable(onClick = onIconClick),
                tint = tintColor
            )
        }
        // This divider is built the same way as in searchBar but is coloured with toolbarDivider.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(toolbarDivider)
        ) {
            Spacer(modifier = Modifier.height(1.dp))
        }
    }

}

// Attaches the focus requester to the modifier when one is given.
private fun applyOptionalModifier(modifier: Modifier, field: FocusRequester?): Modifier {
    // When field is null the modifier is returned unchanged. Otherwise focusRequester is appended,
    // so callers can move focus to the field.
    return field?.let { modifier.focusRequester(it) } ?: modifier
}

// Clears the current focus (closing the keyboard) before running the action.
private fun dismissSearch(focusManager: FocusManager, onCancel: () -> Unit) {
    // Both callers pass onSearchClick as onCancel, so this only ever runs the search action.
    focusManager.clearFocus()
    onCancel()
}
