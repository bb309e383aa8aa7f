/*
 * Shows a list of frequently asked questions from a view model's state flow. FaqScreen collects
 * the state and passes the loading flag, the error and the FAQ content to renderFaqScaffold, which
 * wraps the list in ScreenContainer. renderFaqList builds one lazy column holding a header, one
 * expandable row per question and a contact section. The contact button calls back into the view
 * model's onWriteMessageClick. Each row keeps its own expanded flag, and sizes switch between
 * tablet and phone values through small helpers keyed on isTabletDevice().
 */
package faq.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat

import co.dalmelor.tvpteen.android.ui.infoDetails.view.faq.viewModel.FAQViewModel

import app.ui.widgets.ColoredButton as AppButton
import app.ui.widgets.StyledText as AppText
import app.ui.widgets.DisplayText as HeaderText
import app.ui.widgets.LegacyTextView as HtmlText
import app.ui.widgets.LocalSpacing as LocalOopsSpacing
import app.ui.widgets.ContentContainer.Container as ScreenContainer

import dimens.headerFontSize

import errors.UiError

import app.category.Category as Faq
import app.category.CategoryItem as FaqItem

import screen.contentWidth
import screen.isTabletDevice

import theme.AppFontFamily
import app.theme.AppTypography
import app.theme.ButtonColor
import app.theme.DividerColor

@Composable
fun FaqScreen(
    viewModel: FAQViewModel,
) {
    // collectAsState turns the flow into Compose state, so every emission recomposes this screen
    // with the latest loading, error and content values.
    val state by viewModel.stateFlow.collectAsState()

    // The method reference is handed down without being invoked; only the contact button in
    // renderFaqNotFound ever calls it.
    renderFaqScaffold(
        isLoading = state.isLoading,
        uiError = state.uiError,
        faq = state.faq,
        onWriteMessageClick = viewModel::onWriteMessageClick,
    )
}

@Composable
private fun renderFaqScaffold(
    isLoading: Boolean,
    uiError: UiError?,
    faq: Faq,
    onWriteMessageClick: () -> Unit,
) {
    // The list is given as the container's content lambda; how it is shown next to loading and
    // uiError is decided inside ScreenContainer.
    ScreenContainer(
        loading = isLoading,
        errorState = uiError,
    ) {
        renderFaqList(
            faq = faq,
            onWriteMessageClick = onWriteMessageClick,
        )
    }
}

@Composable
private fun renderFaqList(
    faq: Faq,
    onWriteMessageClick: () -> Unit,
) {
    // The device class is read once here and passed to every size helper, so the header, spacers
    // and contact section agree on tablet or phone.
    val isTablet = isTabletDevice()

    // The horizontal padding applies to every item, and centering matters for children narrower
    // than the column, such as the contact section sized by contentWidth().
    LazyColumn(
        contentPadding = PaddingValues(horizontal = LocalOopsSpacing.current.horizontalPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title and its spacer share one lazy item, so they scroll in and out together.
        item {
            HeaderText(
                modifier = Modifier.fillMaxWidth(),
                text = faq.title,
                fontSize = headerFontSize(isTablet),
                color = MaterialTheme.colors.onSurface,
                style = AppTypography.typography.h3.copy(
                    fontWeight = FontWeight.Medium,
                ),
            )

            Spacer(modifier = Modifier.height(headerSpacerHeight(isTablet)))
        }
        // Items have no keys, so each row's remembered expanded flag follows its position, and it
        // can reset when the row leaves composition while scrolled away.
        items(items = faq.items) { item ->
            renderFaqItem(
                item = item,
            )
        }
        item {
            Spacer(modifier = Modifier.height(sectionSpacerHeight(isTablet)))
        }
        // The contact section is always emitted, even when faq.items is empty.
        item {
            renderFaqNotFound(
                onContactClick = onWriteMessageClick,
                isTabletVersion = isTablet,
            )
        }
        item {
            Spacer(modifier = Modifier.height(bottomSpacerHeight(isTablet)))
        }
    }
}

@Composable
private fun renderFaqItem(item: FaqItem) {
    val context = LocalContext.current
    // The remembered interaction source, together with indication = null on the row, lets the row
    // take clicks without drawing a ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val isTablet = isTabletDevice()
    // Every row starts collapsed; the flag lives only in this composable and is never reported to
    // the view model.
    var isExpanded by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        // The whole row toggles the answer without a ripple
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                ) { isExpanded = !isExpanded },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The title takes 90% of the row width, and SpaceBetween pushes the arrow into the
            // remaining space.
            AppText(
                modifier = Modifier.fillMaxWidth(fraction = 0.9f),
                text = item.title,
                color = MaterialTheme.colors.onSurface,
                fontWeight = FontWeight.Medium,
                fontSize = getCorrectFontSize(isTablet),
                style = MaterialTheme.typography.body1.copy(
                    fontFamily = AppFontFamily,
                ),
            )

            // The icon has its own clickable with the default indication, so a tap on it is
            // consumed there instead of by the row, and it still flips the flag once.
            Icon(
                modifier = Modifier
                    .clickable { isExpanded = !isExpanded }
                    .size(LocalOopsSpacing.current.normalIcon),
                painter = painterResource(arrowIconRes(isExpanded)),
                contentDescription = null,
                tint = MaterialTheme.colors.onSurface,
            )
        }

        when (isExpanded) {
            true -> {
                // When expanded, the answer follows a 30.dp spacer on tablet or 20.dp on phone,
                // and its size is passed as a bare Float via .value, for example 16f on tablet.
                Spacer(modifier = Modifier.height(itemSpacerHeight(isTablet)))

                // The answer is rendered as HTML with a raw typeface and ARGB color
                HtmlText(
                    Modifier.fillMaxWidth(fraction = 0.9f),
                    item.text,
                    getCorrectFontSize(isTablet).value,
                    ResourcesCompat.getFont(context, pl.swipeto.R.font.aventa_bold)!!,
                    MaterialTheme.colors.onSurface.toArgb(),
                )
            }
            // A collapsed row emits nothing here, so it shows only the title, spacers and divider.
            false -> {}
        }

        // The 20.dp gaps around the divider are the same on every device.
        Spacer(modifier = Modifier.height(20.dp))

        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = DividerColor,
        )

        Spacer(modifier = Modifier.height(20.dp))
    }
}

@Composable
private fun renderFaqNotFound(
    onContactClick: () -> Unit,
    isTabletVersion: Boolean = isTabletDevice(),
) {
    // The section has a fixed width from contentWidth() and is centered by the parent column's
    // horizontalAlignment.
    Column(
        modifier = Modifier
            .width(contentWidth()),
    ) {
        // The title size is a fixed 18.sp and does not depend on the device.
        AppText(
            text = stringResource(pl.swipeto.R.string.faq_question_not_found_title),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )

        Spacer(modifier = Modifier.height(LocalOopsSpacing.current.verticalPadding))

        AppButton(
            modifier = Modifier.height(contactButtonHeight(isTabletVersion)),
            text = stringResource(pl.swipeto.R.string.faq_contact_btn),
            backgroundColor = ButtonColor,
            onClick = onContactClick,
        )

        Spacer(modifier = Modifier.height(LocalOopsSpacing.current.verticalPadding))
    }
}

/**
 * Contact button height: 38.dp on tablet, 34.dp on phone.
 */
@Composable
private fun contactButtonHeight(isTabletVersion: Boolean) =
    when(isTabletVersion) {
        true -> 38.dp
        false -> 34.dp
    }

/**
 * Gap between the last question and the contact section: 92.dp on tablet, 40.dp on phone.
 */
@Composable
private fun sectionSpacerHeight(isTabletVersion: Boolean) =
    when(isTabletVersion) {
        true -> 92.dp
        false -> 40.dp
    }

@Composable
private fun itemSpacerHeight(isTabletVersion: Boolean) =
    when(isTabletVersion) {
        true -> 30.dp
        false -> 20.dp
    }

/**
 * This size is used both for question titles and, as a raw Float, for the HTML answer text.
 */
@Composable
private fun getCorrectFontSize(isTabletVersion: Boolean) =
    when(isTabletVersion) {
        true -> 16.sp
        false -> 12.sp
    }

/**
 * Unlike the other helpers, this one gives the phone the larger gap, 43.dp against 35.dp on
 * tablet.
 */
@Composable
private fun headerSpacerHeight(isTabletVersion: Boolean) =
    when(isTabletVersion) {
        true -> 35.dp
        false -> 43.dp
    }

/**
 * Trailing space after the contact section: 149.dp on tablet, 90.dp on phone.
 */
@Composable
private fun bottomSpacerHeight(isTabletVersion: Boolean) =
    when(isTabletVersion) {
        true -> 149.dp
        false -> 90.dp
    }

/**
 * This is not composable because it only picks a drawable id: the up arrow while expanded and the
 * down arrow while collapsed.
 */
private fun arrowIconRes(isExpanded: Boolean) =
    when(isExpanded) {
        true -> pl.swipeto.R.drawable.ic_up
        false -> pl.swipeto.R.drawable.ic_down
    }
