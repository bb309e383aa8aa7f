/*
 * Builds the account screen as one vertical column: a centered profile image with an edit button
 * under it, a divider set off by 40dp gaps, then the user profile form. The screen keeps no state
 * of its own. Each user action goes out through a callback supplied by the caller, and the account
 * fields go straight into the form.
 */
package app.follow

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import account.display.AccountDisplayData
import app.ui.widgets.PainterButton
import pl.swipeto.R

@Composable
fun AccountScreen(
    modifier: Modifier = Modifier,
    accountDisplayData: AccountDisplayData,
    displayChangePassword: Boolean,
    onSaveUserChangesClick: (String, String, String, String) -> Unit,
    onSavePasswordClick: (String, String, String) -> Unit,
    onLogoutClick: () -> Unit,
    onUserDataEditClick: () -> Unit,
    onPasswordEditClick: () -> Unit,
    onProfilePictureEditClick: () -> Unit,
    onDeleteAccountClick: () -> Unit
) {
    Column(
        modifier = modifier
    ) {
        // A null profile image still becomes a UrlSource and never a BitmapSource, so ProfileImage
        // hands it to the image loader rather than taking its placeholder branch.
        ProfileImage(
            modifier = Modifier
                .width(200.dp)
                .height(200.dp)
                .align(Alignment.CenterHorizontally),
            image = ImageSource.UrlSource(accountDisplayData.profileImage?.url ?: "")
        )
        // Its 200dp width matches the image above, so the centered button lines up under the
        // photo.
        PainterButton(
            modifier = Modifier
                .width(200.dp)
                .align(Alignment.CenterHorizontally),
            text = stringResource(id = R.string.user_profile_photo_edit_btn),
            onClick = onProfilePictureEditClick,
            painterRes = R.drawable.ic_icon_feather_settings
        )
        Spacer(Modifier.height(40.dp))
        // The divider takes the theme's onSurface color, so it follows light or dark themes
        // without a fixed color.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onSurface
        )
        Spacer(Modifier.height(40.dp))
        // The form gets displayChangePassword under the name isPasswordSet. The four-string and
        // three-string save callbacks pass through unchanged, and the form decides what each
        // argument means.
        UserProfileForm(
            firstName = accountDisplayData.firstName,
            lastName = accountDisplayData.lastName,
            email = accountDisplayData.email,
            phoneNum = accountDisplayData.phone,
            isPasswordSet = displayChangePassword,
            onSaveUserChangesClick = onSaveUserChangesClick,
            onSavePasswordClick = onSavePasswordClick,
            onLogoutClick = onLogoutClick,
            onUserDataEditClick = onUserDataEditClick,
            onPasswordEditClick = onPasswordEditClick,
            onDeleteAccountClick = onDeleteAccountClick
        )
    }
}
