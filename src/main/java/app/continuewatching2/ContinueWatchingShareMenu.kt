/*
 * Draws a share menu as a composable column with a close cross at the top end, a centred title, a
 * share button and a remove button, reporting each tap only through the three callbacks the caller
 * passes in. The dark-theme flag is read once and fed to both colour helpers so the remove
 * button's background and icon tint always come from the same theme branch. The gap under the
 * title comes from a tablet check, while the other gaps are fixed sizes.
 */
package app.continuewatching2

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.screen.AspectRatios
import app.screen.ScreenWidthDp
import app.theme.AppTypography
import app.theme.ColorPalette
import app.ui.widgets.ButtonSurface
import app.ui.widgets.DisplayText
import app.ui.widgets.LocalSpacing
import app.ui.widgets.TextSizes
import pl.swipeto.R

     /**
      * The caller owns all behaviour: this function keeps no state and only forwards taps to
      * onCloseClick, onShareClick and onDeleteFromListClick. The modifier argument is applied to
      * the outer column before the built-in padding and background, so callers can add to the
      * layout but not replace it.
      */
     @Composable
     fun ShareMenu(
        modifier: Modifier = Modifier,
         onShareClick: () -> Unit,
         onDeleteFromListClick: () -> Unit,
         onCloseClick: () -> Unit
    ){
         // Read once here rather than inside each helper, so the accent background and the icon
         // tint cannot disagree within one composition.
         val isDark = isSystemInDarkTheme()
         // Modifier order matters: the first 10dp top padding sits outside the surface background
         // and leaves an uncoloured strip above it, while the later horizontalPadding is applied
         // inside the background on all four sides. Vertically the content runs as close button,
         // 28dp, title, the tablet-dependent gap, share button, 15dp, remove button, then a 102dp
         // spacer at the bottom. The inner column adds 30dp of horizontal padding and a width
         // taken from ScreenWidthDp.responsiveWidth().
         Column(
             modifier = modifier
                 .padding(top = 10.dp)
                 .fillMaxWidth()
                 .wrapContentHeight()
                 .background(MaterialTheme.colors.surface)
                 .padding(LocalSpacing.current.horizontalPadding),
             horizontalAlignment = Alignment.CenterHorizontally,
             content = {
                 Box(modifier = Modifier.fillMaxWidth(),
                     contentAlignment = Alignment.TopEnd,
                     content = {
                         IconButton(
                             content = {
                                 Icon(
                                     painter = painterResource(id = R.drawable.ic_metro_cross),
                                     contentDescription = null
                                 )
                             },
                             onClick = onCloseClick
                         )
                     }
                 )
                 Spacer(modifier = Modifier.height(28.dp))
                 Column(modifier =  Modifier
                     .padding(horizontal = 30.dp)
                     .width(ScreenWidthDp.responsiveWidth()),
                     horizontalAlignment = Alignment.CenterHorizontally,
                     content = {
                     DisplayText(
                         text = stringResource(R.string.continue_watching_share_menu_title),
                         style = AppTypography.typography.subtitle1.copy(
                             fontWeight = FontWeight.Bold,
                             textAlign = TextAlign.Center
                         ),
                         color = MaterialTheme.colors.onSurface,
                         fontSize = TextSizes.labelSize()
                     )
                     Spacer(modifier = Modifier.height(getSheetSpacing()))
                     ButtonSurface(
                         onClick = onShareClick,
                         backgroundColor = ColorPalette.darkBlue,
                         enabled = true,
                         content = {
                             Icon(
                                 imageVector = Icons.Filled.Share,
                                 contentDescription = null
                             )
                         }
                     )
                     Spacer(modifier = Modifier.height(15.dp))
                     ButtonSurface(
                         backgroundColor = selectAccentColor(isDark),
                         onClick = onDeleteFromListClick,
                         content = {
                             Row(
                                 verticalAlignment = Alignment.CenterVertically,
                                 content = {
                                     Icon(
                                         painter = painterResource(id = R.drawable.ic_metro_cross),
                                         contentDescription = null,
                                         tint = selectIconColor(isDark)
                                     )
                                     Spacer(modifier = Modifier.width(8.dp))
                                     val removeText = stringResource(R.string.continue_watching_share_menu_remove_btn)
                                     Text(
                                         text = removeText,
                                         color = MaterialTheme.colors.onSurface,
                                         fontSize = 10.sp,
                                         style = LocalTextStyle.current.copy(
                                             fontSize = TextSizes.captionSize(),
                                             fontWeight = FontWeight.Medium,
                                             fontFamily = AppTypography.alternateFontFamily
                                         )
                                     )
                                 }
                             )
                         },
                         enabled = true
                     )
                     Spacer(modifier = Modifier.height(102.dp))
                 },)
             },
         )
    }


    /**
     * Chooses the remove button's background: ColorPalette.blue when isDark is true, otherwise
     * ColorPalette.outline.
     */
    @Composable
    fun selectAccentColor(isDark:Boolean) = if (isDark) ColorPalette.blue else ColorPalette.outline
    /**
     * Chooses the tint of the cross on the remove button: white on the dark branch and
     * ColorPalette.surface on the light one, paired case by case with selectAccentColor for the
     * same flag.
     */
    @Composable
    fun selectIconColor(isDark:Boolean) = if (isDark) ColorPalette.white else ColorPalette.surface
    // Gap between the title and the share button, smaller on tablets
    @Composable
    fun getSheetSpacing() = when {
        // The tablet check comes first, and every other device falls to the 30dp default, so on a
        // tablet the title sits 9dp closer to the share button.
        AspectRatios.isTablet() -> 21.dp
        else -> 30.dp
    }
