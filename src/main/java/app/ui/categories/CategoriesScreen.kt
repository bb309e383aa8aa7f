/*
 * Draws a category list screen in Compose. CategoriesScreen collects the view model's state and
 * passes the loading flag, error, categories and a logo callback to CategoriesLayout. The layout
 * puts a logo button above a Container that gets the flags, and whose content is a scrolling list.
 * Each category becomes bold, clickable text sized for tablet or phone.
 */
package app.ui.categories

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.errorstate.ErrorState
import app.feed.CategoryChip as Category
import app.lifecycle.onLogoClick
import app.screen.AspectRatios.isTablet
import app.theme.ColorPalette
import app.ui.widgets.ContentContainer.Container
import app.ui.widgets.LocalSpacing
import app.ui.widgets.StyledText
import app.ui.widgets.logoButton
import co.dalmelor.tvpteen.android.ui.categories.viewmodel.CategoriesViewModel

@Composable
fun CategoriesScreen(
    viewModel: CategoriesViewModel
) {
    // The delegate recomposes the screen on every new state, but only isLoading, uiError and
    // categories are read here.
    val state by viewModel.uiState.collectAsState()

    // The view model call is wrapped in a lambda, so the layout depends only on plain values and
    // callbacks.
    CategoriesLayout(
        loading = state.isLoading,
        error = state.uiError,
        categories = state.categories,
        onLogoClick = {
            viewModel.onLogoClick()
        }
    )
}

@Composable
fun CategoriesLayout(
    loading: Boolean,
    error: ErrorState?,
    categories: List<Category>,
    onLogoClick: () -> Unit,
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The logo is outside Container, so it is laid out whatever loading and error values
        // Container gets.
        logoButton(
            logoTint = ColorPalette.white,
            backgroundColor = ColorPalette.black,
            logoClick = onLogoClick
        )

        Container(
            modifier = Modifier
                .background(ColorPalette.black),
            loading = loading,
            errorState = error
        ) {
            // Container decides whether this slot is shown while loading or on error.
            CategoriesContent(categories)
        }
    }
}

@Composable
fun CategoriesContent(
    categories: List<Category>
) {
    // fillMaxSize with verticalScroll lets long lists scroll in the space left;
    // rememberScrollState keeps the offset across recompositions.
    Column(
        Modifier
            .fillMaxSize()
            .background(ColorPalette.black)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Items appear in list order. An empty list leaves just the black column.
        categories.forEach { category ->
            CategoryItem(
                category = category
            )
        }
    }
}

/**
 * isTablet defaults to the screen check, but callers can pass it to force a size.
 */
@Composable
fun CategoryItem(category: Category, isTablet: Boolean = isTablet()) {
    val spacing = LocalSpacing.current
    // Padding comes before clickable, so the start and top padding sit outside the tap area.
    StyledText(
        text = category.name,
        color = ColorPalette.white,
        fontSize = categoryFontSize(isTablet),
        fontWeight = FontWeight.Bold,
        lineHeight = categoryLineHeight(isTablet),
        modifier = Modifier
            .padding(start = spacing.horizontalPadding, top = categoryPadding(isTablet))
            .clickable { category.onClick.invoke() }
    )
}

@Composable
fun categoryFontSize(isTablet: Boolean) = if (isTablet) 25.sp else 19.sp

/**
 * The line height is about three times the font size (75 against 25 on tablets, 50 against 19 on
 * phones), which makes each row tall.
 */
@Composable
fun categoryLineHeight(isTablet: Boolean) = if (isTablet) 75.sp else 50.sp

/**
 * This top padding is added above every item, including the first.
 */
@Composable
fun categoryPadding(isTablet: Boolean) = if (isTablet) 42.dp else 30.dp
