/*
 * Holds immutable state for a photo-selection step: which controls to show, the chosen image,
 * loading and an optional error. The defaults describe an idle screen with nothing shown.
 */
package app.player.state

import android.graphics.Bitmap
import app.errorstate.ErrorState
import app.follow.ImageSource

data class PlayerUiState(
    val displayAccountConfigurationStepIndicator: Boolean = false,
    val displaySelectAnotherPhotoString: Boolean = false,
    val displayRemoveButton: Boolean = false,
    val displayNextButton: Boolean = false,
    val bitmap: Bitmap? = null,
    val imageSource: ImageSource = ImageSource.BitmapSource(),
    val hasUserProfileImageAlreadySet: Boolean = false,
    val isLoading: Boolean = false,
    val uiError: ErrorState? = null,
)
