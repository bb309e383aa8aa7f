/*
 * Builds the registration consents step in Compose. RegisterAgreementsContent collects the view
 * model's state and passes plain values and callbacks down to ConsentsSection, which places a top
 * bar, a divider and ConsentsContent inside ContentSurface and ContentContainer. ConsentsContent
 * lays out a title, two ConsentCheckbox rows and the proceed button. The checkboxes keep no state
 * of their own: each toggle calls the view model, and the new state flows back in. Google sign-in
 * goes the other way: the view model sets a request in state, an effect launches it, and an OK
 * result is passed to registerWithGoogle.
 */
package ui.registerAgreements

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.errorstate.ErrorState
import app.screen.AspectRatios
import app.screen.isShortScreen
import app.screen.OptionalClick.optionalClick
import app.screen.ScreenWidthDp
import app.auth.google.GoogleSignInRequestResult
import app.login.facebook.RegisterConsentsEvent
import app.theme.ColorPalette
import app.ui.widgets.ColoredButton
import app.ui.widgets.ContentContainer
import app.ui.widgets.ContentSurface
import app.ui.widgets.DisplayText
import app.ui.widgets.ErrorMessage as ErrorText
import app.ui.widgets.StyledText
import app.ui.widgets.TopBar
import app.ui.widgets.VerticalSpacer
import app.theme.AppTypography
import app.ui.widgets.LocalSpacing
import app.ui.widgets.bodyFontSize
import co.dalmelor.tvpteen.android.ui.registerAgreements.viewModel.LoginProvider
import co.dalmelor.tvpteen.android.ui.registerAgreements.viewModel.RegisterAgreementsViewModel
import pl.swipeto.R

/**
 * Lays out the step label, the provider-dependent title, the privacy policy and regulations
 * checkboxes, and the proceed button, all driven by parameters.
 */
@Composable
fun ConsentsContent(modifier: Modifier = Modifier, isGoogle : Boolean, hasRegulationsError: Boolean, regulationsErrorMessage: String, onRegisterClick: () -> Unit, regulationsAccepted: Boolean, privacyPolicyAccepted: Boolean, onRegulationsChange: (Boolean) -> Unit, onPrivacyPolicyChange: (Boolean)->Unit, onRegulationsClick: ()->Unit, onPrivacyPolicyClick: ()->Unit) {
    // Because remember has no key, the title id is computed from isGoogle on first composition and
    // kept on later recompositions; for example, a first call with true keeps the Google title.
    val title by remember { mutableStateOf(getTitleResId(isGoogle)) }

    Column(
        modifier = modifier
            .padding(horizontal = LocalSpacing.current.horizontalPadding)
            .fillMaxHeight()
            .width(ScreenWidthDp.responsiveWidth()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VerticalSpacer()

        Text(
            stringResource(R.string.register_consents_step),
            color = ColorPalette.white,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.defaultFontFamily
        )

        DisplayText(
            modifier = Modifier.padding(top = 44.dp),
            color = ColorPalette.white,
            text = stringResource(title),
            style = AppTypography.typography.h1.copy(
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.alternateFontFamily
            ),
            fontSize = 36.sp
        )

        // This row passes no hasError, so it never shows an error line under it.
        ConsentCheckbox(
            modifier = Modifier.padding(top = 59.dp),
            text = stringResource(R.string.register_consents_privacy_policy),
            checked = privacyPolicyAccepted,
            onCheckedChange = onPrivacyPolicyChange,
            textColor = 11.sp,
            onLinkClick = onPrivacyPolicyClick
        )

        // Here the link parameter carries regulationsErrorMessage. ConsentCheckbox shows it as the
        // error line, in paleBlue, only while hasRegulationsError is true.
        ConsentCheckbox(
            modifier = Modifier.padding(top = 21.dp),
            text = stringResource(R.string.register_consents_regulations),
            hasError = hasRegulationsError,
            link = regulationsErrorMessage,
            linkColor = ColorPalette.paleBlue,
            checked = regulationsAccepted,
            onCheckedChange = onRegulationsChange,
            textColor = 11.sp,
            onLinkClick = onRegulationsClick
        )

        // On short screens the button follows the consents, otherwise it sits at the bottom
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 20.dp, bottom = 70.dp),
            verticalArrangement = if (AspectRatios.isShortScreen()) Arrangement.Top else Arrangement.Bottom
        ) {
            // The click is passed straight to onRegisterClick, so this button does not itself
            // check whether the boxes are ticked.
            ColoredButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.register_form_proceed_btn),
                onClick = onRegisterClick
            )
        }
    }
}

@Composable
fun RegisterAgreementsContent(viewModel: RegisterAgreementsViewModel) {
    // The cast needs the hosting context to be an ActivityResultRegistryOwner, such as a
    // ComponentActivity; any other context makes it throw ClassCastException.
    val context = LocalContext.current as ActivityResultRegistryOwner
    // collectAsState recomposes this function on each new state emission, so every value passed
    // below reflects the latest state.
    val state by viewModel.state.collectAsState()

    // The arguments are positional and must follow ConsentsSection's parameter order. isGoogle is
    // true only for LoginProvider.GOOGLE, so any other provider gets the Facebook title;
    // navigateBack is wired to the top bar's info button.
    ConsentsSection(
        state.isLoading,
        state.uiError,
        state.registerMode == LoginProvider.GOOGLE,
        state.isAgreementError,
        state.agreementErrorMessage,
        viewModel::navigateBack,
        viewModel::onThemeSwitchClick,
        { viewModel.onRegisterClick(RegisterConsentsEvent(context)) },
        state.regulationsAccepted,
        state.privacyPolicyAccepted,
        viewModel::setTermsAccepted,
        viewModel::setPrivacyPolicyAccepted,
        viewModel::openGoogleRegulations,
        viewModel::openFacebookRegulations
    )

    // The launcher is registered with the activity's result registry and remembered across
    // recompositions, so the callback below survives redraws.
    val googleSignInLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.registerWithGoogle(GoogleSignInRequestResult(result.data))
        }
    }

    // The launch runs in an effect each time googleSignInRequestInput changes to a non-null
    // value, so that field decides when the sign-in activity is started.
    val signInRequestInput = state.googleSignInRequestInput
    LaunchedEffect(signInRequestInput) {
        signInRequestInput?.let {
            // LaunchedEffect compares its key with equals, so setting an equal request again does
            // not relaunch; the key has to change first.
            googleSignInLauncher.launch(it.request)
        }
    }
}

/**
 * Wraps the consents UI in the surface and the container, passing isLoading and uiError to
 * ContentContainer and forwarding every callback unchanged.
 */
@Composable
fun ConsentsSection(
    isLoading: Boolean,
    uiError: ErrorState?,
    isGoogle : Boolean,
    isAgreementError: Boolean,
    agreementErrorMessage: String,
    onInfoClick: () -> Unit,
    onThemeSwitchClick: () -> Unit,
    onRegisterClick: () -> Unit,
    regulationsAccepted: Boolean,
    privacyPolicyAccepted: Boolean,
    onRegulationsChange: (Boolean) -> Unit,
    onPrivacyPolicyChange: (Boolean) -> Unit,
    onRegulationsClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit
) {
    ContentSurface {
        // The column below is the content lambda handed to ContentContainer together with the
        // loading flag and the error.
        ContentContainer(
            isLoading = isLoading,
            error = uiError
        ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TopBar(
                        modifier = Modifier.fillMaxWidth(),
                        iconColor = ColorPalette.white,
                        textColor = ColorPalette.white,
                        onInfoClick = onInfoClick,
                        onThemeSwitchClick = onThemeSwitchClick
                    )
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        color = ColorPalette.outline
                    )
                    // The named arguments rename agreementErrorMessage to regulationsErrorMessage
                    // and isAgreementError to hasRegulationsError on the way down.
                    ConsentsContent(
                        isGoogle = isGoogle,
                        regulationsAccepted = regulationsAccepted,
                        regulationsErrorMessage = agreementErrorMessage,
                        onRegisterClick = onRegisterClick,
                        hasRegulationsError = isAgreementError,
                        privacyPolicyAccepted = privacyPolicyAccepted,
                        onRegulationsChange = onRegulationsChange,
                        onPrivacyPolicyChange = onPrivacyPolicyChange,
                        onRegulationsClick = onRegulationsClick,
                        onPrivacyPolicyClick = onPrivacyPolicyClick
                    )
                }
        }
    }
}

/**
 * Draws a tickable box, a fixed lead-in text and the underlined text label, plus an optional error
 * line. Despite their names, link is the error message shown under the row, linkColor is that
 * line's color (default: the theme error color), and textColor is a font size used for both texts.
 */
@Composable
fun ConsentCheckbox(modifier: Modifier = Modifier, text: String, hasError: Boolean = false, link: String = "", linkColor: Color = MaterialTheme.colors.error, checked: Boolean, onCheckedChange: (Boolean) -> Unit, textColor: TextUnit = bodyFontSize(), onLinkClick: (() -> Unit)? = null) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // The box is stateless: a click sends the inverted value, so with checked false it
            // calls onCheckedChange(true), and nothing changes on screen until the caller passes
            // the new checked value back.
            Box(
                modifier = Modifier
                    .background(ColorPalette.white, RoundedCornerShape(3.dp))
                    .size(16.dp)
                    .clickable { onCheckedChange(!checked) },
                contentAlignment = Alignment.Center
            ) {
                // The check icon is always drawn and only its tint changes, transparent when
                // unchecked, so the box looks the same size in both states. With
                // contentDescription null, screen readers get no label for it.
                Icon(
                    Icons.Default.Check,
                    contentDescription = null,
                    tint = if (checked) ColorPalette.darkBlue else ColorPalette.transparent
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                StyledText(
                    modifier = Modifier.padding(start = 12.dp),
                    color = ColorPalette.white,
                    text = stringResource(R.string.register_consents_text),
                    fontSize = textColor
                )
                // The underlined label gets onLinkClick through optionalClick; the parameter
                // defaults to null.
                StyledText(
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .optionalClick(onLinkClick),
                    color = ColorPalette.link,
                    text = text,
                    fontSize = textColor,
                    textDecoration = TextDecoration.Underline
                )
            }
        }
        // The error line appears only when hasError is true. It then shows link as its message, so
        // a blank link with hasError true gives an empty error line.
        if (hasError) {
            ErrorText(
                errorMessage = link,
                modifier = modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp),
                color = linkColor
            )
        }
    }
}

/**
 * Maps the provider flag to a title resource: true gives the Google title and false gives the
 * Facebook title.
 */
fun getTitleResId(isGoogle : Boolean): Int {
    return if (isGoogle) {
        R.string.register_consents_google_title
    } else {
        R.string.register_consents_facebook_title
    }
}
