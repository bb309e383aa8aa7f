package co.dalmelor.tvpteen.android.ui.accountSetupProfilePhoto.viewModel

import app.di5.IoDispatcher
import app.di5.MainDispatcher
import app.di5.ProfileIconUpdate
import app.account.source.AccountSource
import accountmapper.toAccountDisplayData
import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.audience3.AudienceMonitor
import app.analytics7.AnalyticsEvent
import app.analytics7.AudienceEventType
import app.image.toPngBytes
import navigation.destinations.RegisterStepDestination
import app.errorstate.ErrorMapper
import app.errorstate.ErrorState
import app.follow.ImageSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import photo.SavePhotoUseCase
import app.photo.data.ImageData
import app.nav.callbacks.NavigationActions
import app.player.state.PlayerUiState
import screen.Screen
import steps.BaseStepViewModel

/**
 * AccountSetupProfilePhotoViewModel is responsible for managing the steps of the account setup
 * process related to setting up a profile photo. It manages the flow of setting, updating, or
 * removing the profile photo, and determines navigation behavior based on the profile setup state.
 *
 * @property savedStateHandle A SavedStateHandle to manage persistent state across process death.
 * @property profileIconUpdateFlow A SharedFlow that emits events when the profile icon is updated.
 */
@HiltViewModel
class AccountSetupProfilePhotoViewModel @Inject constructor(
    private val accountSetupProfilePhotoNavigator: NavigationActions,
    private val savePhotoUseCase: SavePhotoUseCase,
    private val accountUseCase: AccountSource,
    private val savedStateHandle: SavedStateHandle,
    @ProfileIconUpdate private val profileIconUpdateFlow: MutableSharedFlow<Unit>,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    errorFactory: ErrorMapper,
    audienceMonitoringUseCase: AudienceMonitor
) : BaseStepViewModel<RegisterStepDestination, PlayerUiState>(
    ioDispatcher = ioDispatcher,
    mainDispatcher = mainDispatcher,
    errorFactory = errorFactory,
) {

    private val uiState = MutableStateFlow(PlayerUiState())
    val uiStateFlow: StateFlow<PlayerUiState> = uiState

    /**
     * Read once, lazily, from the saved state; null when the argument is absent, which the code
     * treats like true in most places but not all.
     */
    private val isProfilePhotoSet: Boolean? by lazy {
        savedStateHandle[RegisterStepDestination.configurationAfterRegisterStepKey.key]
    }

    init {
        // Only an explicit false loads the current account photo; null and true both take the
        // other branch.
        if (isProfilePhotoSet == false) {
            viewModelScope.launchWithLoading {
                val account = accountUseCase.fetchAccount().toAccountDisplayData()
                // With no profile image the url source gets an empty path.
                val imagePath = account.profileImage?.url ?: ""
                // Remembered so a newly picked bitmap can hide the remove button when an image
                // already exists on the account.
                val hasUserProfileImageAlreadySet = account.profileImage != null
                uiState.update {
                    it.copy(
                        displayAccountConfigurationStepIndicator = false,
                        displayNextButton = false,
                        imageSource = ImageSource.UrlSource(imagePath),
                        hasUserProfileImageAlreadySet = hasUserProfileImageAlreadySet
                    )
                }
            }
        } else {
            // The partial view event is published only on this branch, not when the photo is
            // loaded from the account.
            audienceMonitoringUseCase.publish(
                audienceMonitoringEvent = AnalyticsEvent.NavigationEvent(
                    screen = Screen.SETUP_PROFILE_PHOTO,
                    eventType = AudienceEventType.PARTIAL_VIEW
                )
            )
            uiState.update {
                // A null flag hides both the step indicator and the next button, same as false.
                it.copy(
                    displayAccountConfigurationStepIndicator = isProfilePhotoSet ?: false,
                    displayNextButton = isProfilePhotoSet ?: false
                )
            }
        }
    }

    override val stepDestination: RegisterStepDestination = RegisterStepDestination

    /**
     * Sets the photo bitmap when a new photo is selected by the user.
     *
     * @param bitmap The bitmap of the photo to be set as the profile photo.
     */
    fun setPhotoBitmap(bitmap: Bitmap) {
        uiState.update {
            it.copy(
                displaySelectAnotherPhotoString = true,
                displayRemoveButton = !it.hasUserProfileImageAlreadySet,
                imageSource = ImageSource.BitmapSource(bitmap)
            )
        }
    }

    /**
     * Clears the photo data from the UI state, resetting it to the default state.
     * This includes resetting the profile image and hiding the "select another photo" and "remove photo" buttons.
     */
    fun clearPhoto() {
        uiState.update {
            it.copy(
                displaySelectAnotherPhotoString = false,
                displayRemoveButton = false,
                imageSource = ImageSource.BitmapSource()
            )
        }
    }

    override fun setLoading(loading: Boolean) {
        uiState.update { it.copy(isLoading = loading) }
    }

    override fun setErrorState(errorState: ErrorState?) {
        uiState.update { it.copy(uiError = errorState) }
    }

    companion object {
    }

    /**
     * Handles the actions that should occur after the profile photo setup is complete,
     * including navigating to the appropriate screen and emitting an update to the profile icon flow.
     */
    private fun handleAfterActionNavigation() {
        // The emit runs on its own coroutine, so navigation does not wait for profile icon
        // collectors.
        viewModelScope.launch {
            profileIconUpdateFlow.emit(Unit)
        }
        // Only an explicit true goes home; false and null both go back.
        if (isProfilePhotoSet == true) {
            accountSetupProfilePhotoNavigator.navigateToHome()
        } else {
            accountSetupProfilePhotoNavigator.navigateBack()
        }
    }

    /**
     * Handles the action triggered when the user clicks the button. This will either save the selected
     * photo or navigate based on the state of the profile photo.
     */
    fun onActionClick(): Any {
        // Only a bitmap picked in this session is saved; a url source from the loaded account is
        // not.
        val uri = (uiState.value.imageSource as? ImageSource.BitmapSource)?.bitmap
        // The returned value is either the launched job or Unit from immediate navigation.
        return if (uri != null) {
            viewModelScope.launchWithLoading {
                withContext(Dispatchers.IO) {
                    // Encodes the bitmap as PNG with quality 100; a save failure is handled by
                    // launchWithLoading and navigation is skipped.
                    savePhotoUseCase.savePhoto(ImageData(uri.toPngBytes(100)))
                }
                // Navigation runs on the main dispatcher after the save finishes.
                withContext(Dispatchers.Main) {
                    handleAfterActionNavigation()
                }
            }
        } else {
            handleAfterActionNavigation()
        }
    }

    /**
     * Navigates back to the previous screen.
     */
    fun navigateBack() {
        accountSetupProfilePhotoNavigator.navigateBack()
    }
}
