/*
 * Builds reusable Compose text inputs on top of Material's OutlinedTextField and the foundation
 * BasicTextField. OutlinedTextFieldWithLabel is the core: it wraps an outline-free field in a
 * rounded Surface and, when isError is set, emits ErrorMessage after the Surface as a sibling.
 * PlaceholderTextField is a preset that forwards to the core with the theme's onSurface text color
 * and a fully transparent Surface fill. DecoratedTextField takes a separate path: it stacks a
 * label over a fixed-height BasicTextField whose decoration box draws the placeholder and adds
 * start padding through withPadding. State is hoisted in every field, so each one shows the value
 * it is given and reports edits through onValueChange.
 */
package app.ui.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

// OutlinedTextField with label and error message
@Composable
fun OutlinedTextFieldWithLabel(
    modifier: Modifier = Modifier,
    value: String,
    label: String = "",
    onValueChange: (String) -> Unit,
    maxLines: Int = 1,
    singleLine: Boolean = false,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isError: Boolean = false,
    errorMessage: String = "",
    textColor: Color = ColorPalette.white,
    backgroundColor: Color = ColorPalette.transparent,
    errorColor: Color = MaterialTheme.colors.error,
    borderColor: Color = ColorPalette.transparent.copy(alpha = 0.2f),
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Done
    ),
    keyboardActions: KeyboardActions? = null,
    border: BorderStroke? = null,
    labelStyle: TextStyle = LocalTextStyle.current.copy(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center
    ),
    textStyle: TextStyle = LocalTextStyle.current.copy(fontSize = 16.sp),
) {

    // The Surface is the visible frame, with a fill from borderColor, an outline from the optional
    // border and 4dp rounded corners. The inner field's own outline colors are all set to
    // transparent below, so only the Surface frame is seen.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        color = borderColor,
        border = border
    ) {
        // The label goes in as placeholder, so Material shows it only while the value is empty and
        // it never floats above typed text. The cursor takes textColor so it matches the text, and
        // a null keyboardActions becomes an empty KeyboardActions() with no handlers.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle,
            placeholder = {
                Text(
                    text = label,
                    color = textColor,
                    style = labelStyle
                )
            },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions ?: KeyboardActions(),
            singleLine = singleLine,
            maxLines = maxLines,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = textColor,
                backgroundColor = backgroundColor,
                cursorColor = textColor,
                focusedBorderColor = ColorPalette.transparent,
                unfocusedBorderColor = ColorPalette.transparent,
                disabledBorderColor = ColorPalette.transparent,
            )
        )
    }

    // Error Message
    if (isError) {
        // The message is emitted after the Surface, so its position depends on the caller's
        // layout; inside a Column it lands below the field. It appears whenever isError is true,
        // including when errorMessage is left at its default.
        ErrorMessage(errorMessage = errorMessage, color = errorColor)
    }
}

// Error Message
@Composable
fun ErrorMessage(
    modifier: Modifier = Modifier,
    errorMessage: String,
    color: Color = MaterialTheme.colors.error,
) {
    // The message fills the width and has 5dp of padding above it, so it sits just under the
    // field. TextAlign.Start replaces the caption style's alignment, so the text begins at the
    // leading edge.
    StyledText(
        text = errorMessage,
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 5.dp),
        color = color,
        style = MaterialTheme.typography.caption.copy(textAlign = TextAlign.Start)
    )
}

// Custom TextField with placeholder
@Composable
fun PlaceholderTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    placeholderText: String,
    singleLine: Boolean,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    textStyle: TextStyle = LocalTextStyle.current
) {
    // Settings not listed here keep the core defaults: one max line, enabled and editable. The
    // caller's textStyle is passed on as the placeholder's labelStyle, while typed text keeps the
    // core default of 16sp.
    OutlinedTextFieldWithLabel(
        modifier = modifier,
        value = value,
        label = placeholderText,
        onValueChange = onValueChange,
        singleLine = singleLine,
        textColor = MaterialTheme.colors.onSurface,
        borderColor = ColorPalette.transparent,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        labelStyle = textStyle
    )
}

// Custom TextField with label above it and placeholder inside
@Composable
fun DecoratedTextField(
    modifier: Modifier = Modifier,
    value: String,
    label: String = "",
    onValueChange: (String) -> Unit,
    maxLines: Int = 1,
    readOnly: Boolean = false,
    textColor: Color = MaterialTheme.colors.onSurface,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Done
    ),
    placeholder: String = "",
    keyboardActions: KeyboardActions? = null,
    border: BorderStroke? = BorderStroke(1.dp, MaterialTheme.colors.primary),
) {
    // The Column ignores modifier and always fills the width. The caller's modifier is applied to
    // the input itself, so any size or padding the caller gives affects the bordered box and not
    // the label.
    Column(modifier = Modifier.fillMaxWidth()) {
        StyledText(text = label)
        Spacer(modifier = Modifier.height(1.dp))
        // singleLine is derived from maxLines and is the only place maxLines is read. With the
        // default of 1 the input stays on one line; a value such as 3 turns singleLine off. A null
        // border becomes a 0dp transparent stroke, so no outline is drawn, and the box is fixed at
        // 52dp high.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier
                .fillMaxWidth()
                .border(
                    border ?: BorderStroke(0.dp, ColorPalette.transparent),
                    RoundedCornerShape(4.dp)
                )
                .height(52.dp),
            readOnly = readOnly,
            textStyle = LocalTextStyle.current.copy(color = textColor),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions ?: KeyboardActions.Default,
            singleLine = maxLines == 1,
            visualTransformation = visualTransformation,
            decorationBox = { innerTextField ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The Box fills the 52dp-high input and holds its content vertically centred
                    // at the start edge. withPadding adds an 8dp start inset only when the field
                    // is editable, so read-only text sits flush with the border.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .withPadding(readOnly),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The placeholder is drawn only when the value is empty.
                        if (value.isEmpty()) {
                            // The placeholder is emitted before innerTextField, so the editable
                            // text and its cursor are layered on top of it in the Box.
                            StyledText(text = placeholder, color = MaterialTheme.colors.onSurface)
                        }
                        innerTextField()
                    }
                }
            }
        )
    }
}

// When not read-only, returns the receiver with start padding added
@Composable
private fun Modifier.withPadding(readOnly: Boolean): Modifier {
    // When readOnly is false, the 8dp start padding is appended after the modifiers already in the
    // chain. When it is true, the receiver is returned unchanged.
    return if (!readOnly) {
        this.padding(start = 8.dp)
    } else {
        this
    }
}
