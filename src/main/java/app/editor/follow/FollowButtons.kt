/*
 * Draws the editor follow UI: a card with an editor's avatar and title, a follower count, and a
 * button that follows or unfollows. EditorCard lays out the avatar beside a column whose lower row
 * is split evenly between FollowCounter and FollowAction. FollowAction picks the button from
 * editor.isObserved and hands the same editor back through onAddFollow or onRemoveFollow. None of
 * these composables hold state, so the button changes only when the caller supplies an updated
 * editor. The buttons and the counter call AspectRatios.isTablet() themselves, so their height
 * follows that call even when EditorCard is given a different isTablet.
 */
package app.editor.follow

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.editor.AlviVex
import app.screen.AspectRatios
import app.theme.ColorPalette
import app.ui.widgets.StyledText as BodyText
import app.ui.widgets.ParagraphText as LabelText
import coil.compose.rememberImagePainter
import pl.swipeto.R

/**
 * Follow button for an editor who is not yet observed; the whole box is tappable and forwards the
 * tap to onClick without arguments.
 */
@Composable
fun FollowButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .height(buttonHeight(AspectRatios.isTablet()))
            .background(ColorPalette.primary)
            .clickable { onClick() }
    ) {
        LabelText(
            modifier = Modifier.align(Alignment.Center),
            color = ColorPalette.text,
            text = stringResource(id = R.string.editor_follow_btn),
            fontSize = 8.sp,
            fontWeight = FontWeight.Normal,
        )
    }
}

@Composable
fun FollowAction(
    modifier: Modifier = Modifier,
    editor: AlviVex,
    onAddFollow: (AlviVex) -> Unit,
    onRemoveFollow: (AlviVex) -> Unit,
) {
    // A true value shows the unfollow button; any other value falls to the follow button, so the
    // two callbacks are never both reachable for one state.
    when (editor.isObserved) {
        true -> UnfollowButton(modifier, onClick = { onRemoveFollow(editor) })
        else -> FollowButton(modifier, onClick = { onAddFollow(editor) })
    }
}

/**
 * Shows the count above its plural label, centred in a box that has the same height as the
 * buttons, and it does not respond to taps.
 */
@Composable
fun FollowCounter(
    modifier: Modifier = Modifier,
    followersCount: Int
) {
    Box(
        modifier = modifier
            .height(buttonHeight(AspectRatios.isTablet()))
            .background(ColorPalette.secondary)
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center)
        ) {
            // The count is printed with plain Int-to-string conversion, so 1200 shows as "1200".
            BodyText(
                modifier = Modifier.fillMaxWidth(),
                color = ColorPalette.text,
                text = "$followersCount",
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
            )
            LabelText(
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                color = ColorPalette.text,
                text = articlesLabel(followersCount),
                fontSize = 8.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

/**
 * This must run inside composition, because stringResource reads the current resources.
 */
@Composable
fun articlesLabel(followersCount: Int): String {
    // The plural bucket is picked by hand: 0 is zero, 1 is one, counts ending in 2 to 4 (except 12
    // to 14) are few, and everything else, including 12 to 14 and any negative count, is many.
    val resource = when (followersCount) {
        // Worked cases: 22 gives 22 % 10 = 2 and 22 % 100 = 22, so few; 112 gives 2 and 12, so
        // many; 5 gives many.
        0 -> R.string.plurals_articles_zero
        1 -> R.string.plurals_articles_one
        in 2..4 -> R.string.plurals_articles_few
        else -> if (followersCount % 10 in 2..4 && followersCount % 100 !in 12..14) R.string.plurals_articles_few else R.string.plurals_articles_many
    }
    return stringResource(id = resource)
}

/**
 * Height shared by FollowButton, UnfollowButton and FollowCounter, so the counter and the button
 * line up side by side.
 */
@Composable
fun buttonHeight(isTablet: Boolean): Dp = if (isTablet) 50.dp else 45.dp

/**
 * EditorCard uses this as the width of the counter and button row: with the 5 dp gap, each half
 * gets (205 - 5) / 2 = 100 dp on a tablet and (175 - 5) / 2 = 85 dp on a phone.
 */
@Composable
fun cardHeight(isTablet: Boolean): Dp = if (isTablet) 205.dp else 175.dp

@Composable
fun iconPadding(isTablet: Boolean): Dp = if (isTablet) 15.dp else 10.dp

/**
 * EditorCard uses this as the height of the whole card, so the square avatar ends up 87 dp or 72
 * dp wide.
 */
@Composable
fun topSpacing(isTablet: Boolean): Dp = if (isTablet) 87.dp else 72.dp

/**
 * Vertical gap between the title and the counter and button row.
 */
@Composable
fun bottomSpacing(isTablet: Boolean): Dp = if (isTablet) 17.dp else 11.dp

@Composable
fun EditorCard(
    modifier: Modifier = Modifier,
    editor: AlviVex,
    onAddFollow: (AlviVex) -> Unit,
    onRemoveFollow: (AlviVex) -> Unit,
    onClick: (AlviVex) -> Unit = {},
    isTablet: Boolean = AspectRatios.isTablet(),
) {
    // The whole row is tappable, so a tap on the avatar or the title calls onClick with this
    // editor.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .clickable { onClick(editor) }
            .height(topSpacing(isTablet))
    ) {
        // Editors without an avatar get the default author drawable
        val imageData = editor.editor.image?.url ?: R.drawable.ic_author
        // fillMaxHeight together with aspectRatio(1f) makes the avatar a square as tall as the
        // card, and Crop fills that square.
        Image(
            painter = rememberImagePainter(data = imageData),
            contentDescription = null,
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(1f),
            contentScale = ContentScale.Crop,
        )
        Spacer(Modifier.width(iconPadding(isTablet)))
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The title is cut to one line so it cannot push the counter and button row below the
            // card height.
            BodyText(
                maxLines = 1,
                text = editor.editor.title,
                fontWeight = FontWeight.Medium,
            )
            Spacer(Modifier.height(bottomSpacing(isTablet)))
            Row(
                modifier = Modifier.width(cardHeight(isTablet))
            ) {
                // Equal weights give the counter and the button the same width inside the fixed
                // row.
                FollowCounter(Modifier.weight(1f), followersCount = editor.editor.observersCount)
                Spacer(Modifier.width(5.dp))
                FollowAction(Modifier.weight(1f), editor, onAddFollow, onRemoveFollow)
            }
        }
    }
}

@Composable
fun UnfollowButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Outlined light variant shown for an editor who is already observed.
    Box(
        modifier = modifier
            .height(buttonHeight(AspectRatios.isTablet()))
            .border(1.dp, ColorPalette.secondary)
            .background(ColorPalette.white)
            .clickable { onClick() }
    ) {
        Row(
            modifier = Modifier.align(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_metro_cross),
                contentDescription = null,
                tint = ColorPalette.surface
            )
            // The start padding is the only gap between the cross icon and the label.
            LabelText(
                modifier = Modifier.padding(
                    start = 5.67.dp
                ),
                color = ColorPalette.text,
                text = stringResource(id = R.string.editor_unfollow_btn),
                fontSize = 8.sp,
                fontWeight = FontWeight.Normal,
            )
        }
    }
}
