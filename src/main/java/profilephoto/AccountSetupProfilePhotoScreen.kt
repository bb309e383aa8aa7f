/*
 * Shows a profile photo screen in Compose. The user picks an image from the system content picker,
 * the image is decoded to a Bitmap, and the Bitmap is handed to the view model. The screen then
 * redraws from the view model's state flow. AccountSetUpProfilePhotoScreen holds the state and
 * callbacks, AccountSetupProfilePhotoScaffold puts a back button above a ContentContainer, and
 * AccountSetupProfilePhotoContent lays out the label, photo and buttons from the display flags.
 * Every click goes back through lambdas to the view model.
 */
package profilephoto

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.errorstate.ErrorState
import app.follow.ImageSource
import app.follow.ProfileImage
import app.player.state.PlayerUiState
import app.ui.widgets.TextButton
import app.ui.widgets.ContentContainer
import app.ui.widgets.IconButton
import app.ui.widgets.SearchComposables
import co.dalmelor.tvpteen.android.ui.accountSetupProfilePhoto.viewModel.AccountSetupProfilePhotoViewModel
import kotlinx.coroutines.launch
import pl.swipeto.R

/**
 * Collects the view model's state, owns the image picker launcher and a bottom sheet state that
 * starts at sheetValue, and maps them into the scaffold's parameters and callbacks.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AccountSetUpProfilePhotoScreen(
    viewModel: AccountSetupProfilePhotoViewModel,
    sheetValue: ModalBottomSheetValue = ModalBottomSheetValue.Hidden
) {
    // Holds the last bitmap seen in a BitmapSource; remember keeps it across recompositions, and
    // it stays null until the state first carries one.
    val bitmap = remember { mutableStateOf<Bitmap?>(null) }
    val scope = rememberCoroutineScope()

    val context = LocalContext.current
    val state = rememberModalBottomSheetState(sheetValue)
    // Each value emitted by uiStateFlow recomposes this function, which re-runs the bitmap copy
    // and the scaffold call below.
    val uiState: PlayerUiState by viewModel.uiStateFlow.collectAsState()

    val launcherTakePicture =
        rememberLauncherForActivityResult(
            contract =
            ActivityResultContracts.GetContent()
        ) { uri: Uri? ->
            uri?.let {
                // Decoding runs synchronously in the result callback before the Bitmap reaches the
                // view model; an exception from the decoder is not caught here.
                viewModel.setPhotoBitmap(context.decodeBitmap(uri))
                // show is a suspend function, so it runs in the remembered coroutine scope, which
                // is cancelled when this composable leaves the composition.
                scope.launch { state.show() }
            }
        }

    // Keep the last picked bitmap across recompositions
    (uiState.imageSource as? ImageSource.BitmapSource)?.let { bitmap.value = it.bitmap }

    // Only a BitmapSource is rebuilt, from the remembered bitmap; other image sources pass through
    // unchanged.
    AccountSetupProfilePhotoScaffold(
        isLoading = uiState.isLoading,
        uiError = uiState.uiError,
        displayAccountConfigurationStepIndicator = uiState.displayAccountConfigurationStepIndicator,
        displaySelectAnotherPhotoString = uiState.displaySelectAnotherPhotoString,
        displayRemoveButton = uiState.displayRemoveButton,
        displayNextButton = uiState.displayNextButton,
        imageSource = when (uiState.imageSource) {
            is ImageSource.BitmapSource -> ImageSource.BitmapSource(bitmap.value)
            else -> uiState.imageSource
        },
        onSelectPhotoClick = { launcherTakePicture.launch("image/*") },
        onRemovePhotoClick = { viewModel.clearPhoto() },
        onNextClick = { viewModel.onActionClick() },
        onBackClick = { viewModel.navigateBack() }
    )
}

/**
 * Draws the step label, photo and buttons with no state of its own; each display flag picks a
 * label or whether the remove button is drawn.
 */
@Suppress("LongParameterList")
@Composable
fun AccountSetupProfilePhotoContent(
    displayAccountConfigurationStepIndicator: Boolean,
    displaySelectAnotherPhotoString: Boolean,
    displayRemoveButton: Boolean,
    displayNextButton: Boolean,
    imageSource: ImageSource,
    onSelectPhotoClick: () -> Unit,
    onRemovePhotoClick: () -> Unit,
    onNextClick: () -> Unit,
) {
    Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        // With the flag off, the Text still renders an empty string with its 40dp bottom padding,
        // so the photo keeps its vertical position.
        val step = if (displayAccountConfigurationStepIndicator) {
            stringResource(R.string.account_setup_profile_photo_step)
        } else {
            ""
        }
        Text(text = step, modifier = Modifier.padding(bottom = 40.dp))
        ProfileImage(
            image = imageSource,
            modifier = Modifier.padding(bottom = 50.dp)
        )
        // The camera button's label depends on displaySelectAnotherPhotoString, while its click
        // action does not.
        val camera = if (displaySelectAnotherPhotoString) {
            stringResource(R.string.account_setup_profile_photo_choose_another_photo_btn)
        } else {
            stringResource(R.string.account_setup_profile_photo_add_photo_btn)
        }
        IconButton(
            text = camera,
            icon = R.drawable.ic_camera_plus,
            modifier = Modifier.width(200.dp).padding(bottom = 15.dp),
            onClick = onSelectPhotoClick
        )
        // The remove button is in the layout only while displayRemoveButton is true; otherwise the
        // next button follows the camera button directly.
        if (displayRemoveButton) {
            IconButton(
                text =
                stringResource(R.string.account_setup_profile_photo_remove_photo_btn),
                icon = R.drawable.ic_camera_x,
                modifier = Modifier.width(200.dp).padding(bottom = 15.dp),
                onClick = onRemovePhotoClick
            )
        }
        // Both labels trigger the same onNextClick; the flag changes only the proceed or save
        // wording.
        val nextButton = if (displayNextButton) {
            stringResource(R.string.account_setup_profile_photo_proceed_btn)
        } else {
            stringResource(R.string.user_profile_form_save_btn)
        }
        TextButton(
            text = nextButton,
            modifier = Modifier.width(200.dp),
            onClick = onNextClick
        )
    }
}

/**
 * Places the back button above a ContentContainer, handing it the loading and error state along
 * with the content lambda.
 */
@Suppress("LongParameterList")
@Composable
fun AccountSetupProfilePhotoScaffold(
    isLoading: Boolean,
    uiError: ErrorState?,
    displayAccountConfigurationStepIndicator: Boolean,
    displaySelectAnotherPhotoString: Boolean,
    displayRemoveButton: Boolean,
    displayNextButton: Boolean,
    imageSource: ImageSource,
    onSelectPhotoClick: () -> Unit,
    onRemovePhotoClick: () -> Unit,
    onNextClick: () -> Unit,
    onBackClick: () -> Unit
) {
    Column(Modifier.fillMaxSize()) {
        SearchComposables.logoButton(
            modifier = Modifier.padding(bottom = 40.dp),
            iconRes = R.drawable.ic_back,
            onClick = onBackClick
        )
        ContentContainer(
            isLoading = isLoading,
            uiError = uiError,
            content = {
                AccountSetupProfilePhotoContent(
                    displayAccountConfigurationStepIndicator = displayAccountConfigurationStepIndicator,
                    displaySelectAnotherPhotoString = displaySelectAnotherPhotoString,
                    displayRemoveButton = displayRemoveButton,
                    displayNextButton = displayNextButton,
                    imageSource = imageSource,
                    onSelectPhotoClick = onSelectPhotoClick,
                    onRemovePhotoClick = onRemovePhotoClick,
                    onNextClick = onNextClick
                )
            }
        )
    }
}

/**
 * Chooses the decoder by API level: below Android P (API 28) it uses the deprecated MediaStore
 * getBitmap, hence the suppression; from P on it decodes through ImageDecoder from the same
 * content resolver and URI.
 */
@Suppress("DEPRECATION")
private fun Context.decodeBitmap(uri: Uri): Bitmap = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
    MediaStore.Images.Media.getBitmap(this.contentResolver, uri)
} else {
    val source = ImageDecoder.createSource(this.contentResolver, uri)
    ImageDecoder.decodeBitmap(source)
}
