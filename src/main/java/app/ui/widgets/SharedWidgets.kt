/*
 * Maps the screens' call forms onto existing widgets: the size getters delegate to TextSizes,
 * ModalLayout to ModalBottomSheet, TextField to OutlinedTextFieldWithLabel, TopBar to HeaderBar
 * and ContentContainerForms to ContentContainer.Container. The only layout built here is toolbar;
 * SearchComposables re-exposes toolbar and logoButton with a required icon.
 */
package app.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics4.ContentState
import app.errorstate.ErrorState
import app.theme.AppTypography
import app.theme.toolbarDivider
import pl.swipeto.R

/** The shared widgets under the names and call forms the screens use, on the existing widgets. */
val LocalDimensions get() = LocalSpacing

/**
 * Same family as AppFontFamily in app.theme.
 */
fun appFontFamily() = AppTypography.defaultFontFamily

fun buttonFontSize(): TextUnit = buttonTextSize()
fun bodyFontSize(): TextUnit = paragraphFontSize()
/**
 * Fixed at 25 sp; unlike its neighbours it does not delegate to TextSizes.
 */
fun displayFontSize(): TextUnit = 25.sp
fun descriptionLineHeight(): TextUnit = paragraphLineHeight()

/**
 * onDismiss defaults to onDismissed, so callers may pass either name; when both are given, only
 * onDismiss reaches ModalBottomSheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ModalLayout(
    content: @Composable () -> Unit,
    sheetContent: @Composable ColumnScope.() -> Unit,
    sheetState: ModalBottomSheetState,
    modifier: Modifier = Modifier,
    onDismissed: () -> Unit = {},
    onDismiss: () -> Unit = onDismissed,
) = ModalBottomSheet(modifier, content, sheetContent, sheetState, onDismiss)

/**
 * Forwards only text, modifier, colour, size, weight and style to material Text; its other options
 * keep their defaults.
 */
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    style: TextStyle = LocalTextStyle.current,
) = androidx.compose.material.Text(text = text, modifier = modifier, color = color, fontSize = fontSize, fontWeight = fontWeight, style = style)

/**
 * Always single-line, with the hint shown as the outlined field's label and the text in the
 * theme's onSurface colour.
 */
@Composable
fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    hint: String = "",
    visualTransformation: VisualTransformation = VisualTransformation.None,
) = OutlinedTextFieldWithLabel(
    modifier = modifier, value = value, label = hint, onValueChange = onValueChange, singleLine = true,
    textColor = MaterialTheme.colors.onSurface, visualTransformation = visualTransformation,
)

/**
 * iconColor and textColor both default to contentColor; textColor tints the logo, and
 * backgroundColor is added to the modifier before it reaches HeaderBar.
 */
@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
    contentColor: Color = MaterialTheme.colors.onSurface,
    iconColor: Color = contentColor,
    textColor: Color = contentColor,
    onInfoClick: () -> Unit,
    onThemeSwitchClick: () -> Unit,
    onLogoClick: () -> Unit = {},
) = HeaderBar(
    modifier = modifier.background(backgroundColor), logoTint = textColor, iconTint = iconColor,
    onInfoClick = onInfoClick, onThemeSwitchClick = onThemeSwitchClick, onLogoClick = onLogoClick,
)

/** A header with a back icon at the start and the logo at the end, and a divider below. */
@Composable
fun toolbar(
    modifier: Modifier = Modifier,
    iconRes: Int = R.drawable.ic_back,
    onBackClick: () -> Unit,
    onLogoClick: () -> Unit = {},
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // The row height is fixed at 80.5 dp, inside the shared horizontal padding.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = LocalSpacing.current.horizontalPadding).height(80.5.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the two icons are clickable, not the whole row; both are tinted with the
            // theme's onPrimary.
            Icon(painterResource(iconRes), "Back", Modifier.height(25.dp).clickable(onClick = onBackClick), tint = MaterialTheme.colors.onPrimary)
            Icon(painterResource(R.drawable.ic_logo_black), "Logo", Modifier.height(35.dp).clickable(onClick = onLogoClick), tint = MaterialTheme.colors.onPrimary)
        }
        // The divider spans the full width under the padded row, in toolbarDivider's outline
        // colour.
        Divider(color = toolbarDivider)
    }
}

/**
 * The named logoClick argument selects the other logoButton overload, so this form forwards rather
 * than calling itself.
 */
@Composable
fun logoButton(modifier: Modifier = Modifier, onLogoClick: () -> Unit) = logoButton(modifier = modifier, logoClick = onLogoClick)

/**
 * Calls here are fully qualified because the members' own names would otherwise resolve to
 * themselves.
 */
object SearchComposables {
    @Composable
    fun toolbar(modifier: Modifier = Modifier, iconRes: Int, onBackClick: () -> Unit, onLogoClick: () -> Unit = {}) =
        app.ui.widgets.toolbar(modifier = modifier, iconRes = iconRes, onBackClick = onBackClick, onLogoClick = onLogoClick)

    @Composable
    fun logoButton(modifier: Modifier = Modifier, iconRes: Int, onClick: () -> Unit) =
        app.ui.widgets.logoButton(modifier = modifier, logoRes = iconRes, logoClick = onClick)
}

/** ContentContainer's other call forms: the top bar above, then the error, the loading box or the content. */
abstract class ContentContainerForms {
    /**
     * Declared as operator invoke, so a subclass instance can be called like a function; error
     * only seeds uiError's default, so an explicit uiError takes precedence.
     */
    @Composable
    operator fun invoke(
        modifier: Modifier = Modifier,
        isLoading: Boolean = false,
        error: ErrorState? = null,
        uiError: ErrorState? = error,
        state: ContentState? = null,
        topBar: @Composable () -> Unit = {},
        content: @Composable () -> Unit,
    ) = Column(modifier = modifier) {
        // The top bar sits above whatever Container shows, so it stays visible during loading and
        // errors.
        topBar()
        ContentContainer.Container(loading = isLoading, errorState = uiError, content = content)
    }

    /**
     * Named form with isLoading required; it passes uiError on, whose default is errorState.
     */
    @Composable
    fun Container(
        modifier: Modifier = Modifier,
        isLoading: Boolean,
        errorState: ErrorState? = null,
        uiError: ErrorState? = errorState,
        topBar: @Composable () -> Unit = {},
        content: @Composable () -> Unit,
    ) = invoke(modifier = modifier, isLoading = isLoading, uiError = uiError, topBar = topBar, content = content)
}
