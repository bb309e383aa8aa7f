/*
 * Builds the Compose login screen: email and password fields, social login buttons, links to
 * register and to reset the password, and a bottom sheet for the reset email. The internal
 * LoginScreen collects LoginViewModel state, maps it onto the stateless LoginScreen overload, and
 * wires every callback back to a view-model method. It also runs the Google sign-in intent through
 * an activity-result launcher. The stateless LoginScreen owns the bottom-sheet state and the draft
 * reset email, and places LoginScreenContent in the sheet layout's main content.
 * LoginScreenContent keeps the typed credentials locally and hands them out only when the proceed
 * button is tapped.
 */
package app.login.forgotpassword

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.errorstate.ErrorState
import co.dalmelor.tvpteen.android.ui.login.viewmodel.LoginViewModel
import app.login.facebook.RegisterConsentsEvent
import kotlinx.coroutines.launch
import app.lifecycle.onLogoClick
import pl.swipeto.R
import app.screen.ScreenWidthDp
import app.auth.google.GoogleSignInRequestResult
import app.theme.AppTypography
import app.theme.ColorPalette
import app.ui.widgets.ColoredButton
import app.ui.widgets.StyledText
import app.ui.widgets.ContentContainer
import app.ui.widgets.ContentSurface
import app.ui.widgets.DisplayText
import app.ui.widgets.ErrorMessage
import app.ui.widgets.HeaderBar
import app.ui.widgets.LocalSpacing
import widgets.ModalLayout
import app.ui.widgets.OutlinedTextFieldWithLabel
import app.ui.widgets.PainterButton
import app.ui.widgets.TopInsetSpacer as TopSpacer

/**
 * Stateful entry point that reads the view model's uiState and turns each user action into a
 * view-model call; the stateless overload below does all the drawing.
 */
@Composable
internal fun LoginScreen(
    viewModel: LoginViewModel
) {
    val state by viewModel.uiState.collectAsState()
    // The composition's context must implement ActivityResultRegistryOwner, such as a
    // ComponentActivity; any other context makes this cast throw ClassCastException while
    // composing.
    val activityResultRegistryOwner = LocalContext.current as ActivityResultRegistryOwner
    val googleSignInState by viewModel.uiState.collectAsState()

    // Launches the IntentSender from the Google sign-in request and receives its result here;
    // launch is called from the LaunchedEffect below with the request taken from
    // googleSignInRequestInput.
    val getGoogleAccountLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartIntentSenderForResult()) {
            // Only RESULT_OK reaches the view model, so a cancelled or failed account picker makes
            // no call at all.
            if (it.resultCode == Activity.RESULT_OK) {
                // The returned Intent is wrapped as-is, and may be null, leaving any parsing of
                // the account data to GoogleSignInRequestResult and the view model.
                viewModel.loginWithGoogle(GoogleSignInRequestResult(it.data))
            }
        }
    // Launches once for each distinct googleSignInRequest while it is non-null; recomposition
    // with the same request does not launch the intent again.
    googleSignInState.googleSignInRequestInput?.run {
        LaunchedEffect(this) {
            getGoogleAccountLauncher.launch(request)
        }
    }

    with(state) {
        // Maps state onto the stateless screen: uiError is passed as consents and isLoading as
        // isDarkTheme, and the stateless screen hands these two to ContentContainer.Container as
        // errorState and loading. The Facebook callback builds a new RegisterConsentsEvent around
        // the registry owner on each tap.
        LoginScreen(
            emailIsError = isEmailError,
            emailErrorMessage = emailErrorMessage,
            passwordIsError = isPasswordError,
            passwordErrorMessage = passwordErrorMessage,
            formIsError = isFormError,
            formErrorMessage = formErrorMessage,
            onInfoClick = viewModel::onCloseClick,
            onLoginTapAction = viewModel::onLoginClick,
            onResetPasswordTapAction = viewModel::onRestorePasswordClick,
            onForgotPasswordTapAction = viewModel::onPasswordReminderClick,
            onFacebookLoginTapAction = { viewModel.loginWithFacebook(RegisterConsentsEvent(activityResultRegistryOwner)) },
            onGoogleLoginTapAction = viewModel::onGoogleLoginTap,
            onRegisterTapAction = viewModel::onRegisterClick,
            onThemeSwitchTapAction = viewModel::onAppColorsThemeSwitch,
            consents = uiError,
            onLogoClick = viewModel::onLogoClick,
            isDarkTheme = isLoading
        )
    }
}

/**
 * Stateless screen that holds the sheet state and the draft reset email. Five of the action
 * callbacks default to no-ops, but onInfoClick, onThemeSwitchTapAction and onLogoClick must be
 * supplied.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LoginScreen(
    modifier: Modifier = Modifier,
    emailIsError: Boolean,
    emailErrorMessage: String,
    passwordIsError: Boolean,
    passwordErrorMessage: String,
    formIsError: Boolean,
    formErrorMessage: String,
    onInfoClick: () -> Unit,
    onLoginTapAction: (String, String) -> Unit = { _, _ -> },
    onResetPasswordTapAction: (String) -> Unit = { },
    onForgotPasswordTapAction: () -> Unit = { },
    onFacebookLoginTapAction: () -> Unit = { },
    onGoogleLoginTapAction: () -> Unit = { },
    onRegisterTapAction: () -> Unit = { },
    onThemeSwitchTapAction: () -> Unit,
    isDarkTheme: Boolean,
    consents: ErrorState?,
    onLogoClick: () -> Unit
) {
    // The draft reset email lives here rather than inside the sheet, so it persists while the
    // sheet is shown. It is reset to an empty string on close, on restore and on dismiss.
    val modalEmail = remember { mutableStateOf("") }
    // The sheet starts hidden. show and hide are suspend functions, which is why they run in the
    // composition-scoped coroutineScope created next.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val coroutineScope = rememberCoroutineScope()

    ContentSurface {
        ContentContainer.Container(
            loading = isDarkTheme,
            errorState = consents
        ) {
            // The main content is the header, a divider and the form. The sheet content is the
            // forgot-password form, driven by sheetState.
            ModalLayout(
                content = {
                    Column(modifier = Modifier.fillMaxSize()) {
                        HeaderBar(
                            modifier = Modifier.fillMaxWidth(),
                            iconTint = ColorPalette.white,
                            logoTint = ColorPalette.white,
                            onInfoClick = onInfoClick,
                            onThemeSwitchClick = onThemeSwitchTapAction,
                            onLogoClick = onLogoClick
                        )
                        Divider(modifier = Modifier.fillMaxWidth(), color = ColorPalette.white)
                        // The content's reset link is wrapped so that one tap first calls
                        // onForgotPasswordTapAction and then opens the sheet. The String-taking
                        // onResetPasswordTapAction is called only from the sheet's restore button,
                        // with the typed email. In the restore handler, the email is read before
                        // modalEmail is cleared; swapping those lines would send an empty string.
                        LoginScreenContent(
                            modifier = modifier,
                            emailErrorMessage = emailErrorMessage,
                            passwordErrorMessage = passwordErrorMessage,
                            formErrorMessage = formErrorMessage,
                            emailIsError = emailIsError,
                            passwordIsError = passwordIsError,
                            formIsError = formIsError,
                            onLoginTapAction = onLoginTapAction,
                            onResetPasswordTapAction = {
                                onForgotPasswordTapAction()
                                // Opens the password reset sheet
                                coroutineScope.launch { sheetState.show() }
                            },
                            onFacebookLoginTapAction = onFacebookLoginTapAction,
                            onGoogleLoginTapAction = onGoogleLoginTapAction,
                            onRegisterTapAction = onRegisterTapAction
                        )
                    }
                },
                sheetContent = {
                    ForgotPasswordScreen(
                        email = modalEmail.value,
                        onEmailChange = { modalEmail.value = it },
                        onCloseClick = {
                            modalEmail.value = ""
                            coroutineScope.launch { sheetState.hide() }
                        },
                        onRestorePasswordClick = {
                            onResetPasswordTapAction(modalEmail.value)
                            modalEmail.value = ""
                            coroutineScope.launch { sheetState.hide() }
                        }
                    )
                },
                sheetState = sheetState,
                onDismissed = { modalEmail.value = "" }
            )
        }
    }
}

/**
 * Scrollable form with the email and password fields, proceed button, reset and register links,
 * and the social login section. The typed values stay in local remembered state and are reported
 * only through onLoginTapAction.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LoginScreenContent(
    modifier: Modifier = Modifier,
    emailIsError: Boolean,
    emailErrorMessage: String,
    passwordIsError: Boolean,
    passwordErrorMessage: String,
    formIsError: Boolean,
    formErrorMessage: String,
    onLoginTapAction: (String, String) -> Unit,
    onResetPasswordTapAction: () -> Unit,
    onFacebookLoginTapAction: () -> Unit,
    onGoogleLoginTapAction: () -> Unit,
    onRegisterTapAction: () -> Unit
) {
    // Held with remember, so the typed text lasts only as long as this composition entry; it is
    // read when the proceed button is tapped.
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val scrollState = rememberScrollState()
    // The same caller modifier is applied to this column and to the inner column below.
    Column(
        modifier = modifier
            .pointerInput(Unit) {
                // A tap anywhere on the form background clears focus from the text fields. The
                // Unit key keeps the gesture detector from restarting on recomposition.
                detectTapGestures { focusManager.clearFocus() }
            }
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = LocalSpacing.current.horizontalPadding)
        ) {
            // Centered at the top of the padded box, with its width taken from ScreenWidthDp().
            Column(
                modifier = modifier
                    .fillMaxHeight()
                    .align(Alignment.TopCenter)
                    .width(ScreenWidthDp())
            ) {
                TopSpacer()
                DisplayText(
                    text = stringResource(id = R.string.login_header),
                    color = ColorPalette.white,
                    style = AppTypography.typography.h3.copy(fontWeight = FontWeight.Bold)
                )
                Spacer(modifier = Modifier.height(30.dp))
                StyledText(
                    text = stringResource(id = R.string.login_email_form_header),
                    color = ColorPalette.white,
                    style = AppTypography.typography.body1.copy(fontWeight = FontWeight.SemiBold),
                    fontSize = 20.sp
                )

                Spacer(modifier = Modifier.height(20.dp))
                // The email field's Next action moves focus down to the password field. isError
                // and errorMessage come straight from the caller, so this field does no validation
                // of its own.
                OutlinedTextFieldWithLabel(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(id = R.string.login_email_form_email_placeholder),
                    value = email.value,
                    onValueChange = { email.value = it },
                    singleLine = true,
                    isError = emailIsError,
                    errorMessage = emailErrorMessage,
                    backgroundColor = ColorPalette.white.copy(alpha = 0.1f),
                    errorColor = ColorPalette.lightGray,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = { focusManager.moveFocus(FocusDirection.Down) }
                    )
                )
                Spacer(modifier = Modifier.height(20.dp))
                // Input is masked with PasswordVisualTransformation. The Done action clears focus
                // and hides the keyboard, and the hide step is skipped when no keyboard controller
                // is available (keyboardController is null).
                OutlinedTextFieldWithLabel(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(id = R.string.login_email_form_password_placeholder),
                    value = password.value,
                    onValueChange = { password.value = it },
                    singleLine = true,
                    isError = passwordIsError,
                    errorMessage = passwordErrorMessage,
                    backgroundColor = ColorPalette.white.copy(alpha = 0.1f),
                    errorColor = ColorPalette.lightGray,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            focusManager.clearFocus()
                            keyboardController?.hide()
                        }
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The form-level message and its trailing spacer appear only while formIsError is
                // true; otherwise formErrorMessage is ignored.
                if (formIsError) {
                    ErrorMessage(
                        errorMessage = formErrorMessage,
                        color = ColorPalette.lightGray
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
                // Passes the current raw field values, untrimmed and unchecked, in the order email
                // then password. Any validation result comes back through the error flags and
                // messages.
                ColoredButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.login_email_form_proceed_btn),
                    onClick = { onLoginTapAction(email.value, password.value) }
                )
                Spacer(modifier = Modifier.height(20.dp))
                Row {
                    DisplayText(
                        text = stringResource(id = R.string.login_email_form_forgot_password),
                        color = ColorPalette.white
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // Only the underlined text is clickable, not the leading label. In LoginScreen
                    // this tap notifies the caller and opens the reset sheet.
                    DisplayText(
                        modifier = Modifier.clickable { onResetPasswordTapAction() },
                        text = stringResource(id = R.string.login_email_form_reset_password_btn),
                        color = ColorPalette.white,
                        style = AppTypography.typography.h3.copy(textDecoration = TextDecoration.Underline)
                    )
                }
                // Taller gap separating the email form from the social login buttons.
                Spacer(modifier = Modifier.height(50.dp))
                SocialLoginSection(
                    onFacebookClick = onFacebookLoginTapAction,
                    onGoogleClick = onGoogleLoginTapAction
                )
                Spacer(modifier = Modifier.height(20.dp))
                Row {
                    DisplayText(
                        text = stringResource(id = R.string.login_register_no_account),
                        color = ColorPalette.white
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    DisplayText(
                        modifier = Modifier.clickable { onRegisterTapAction() },
                        text = stringResource(id = R.string.login_register),
                        color = ColorPalette.white,
                        style = AppTypography.typography.h3.copy(textDecoration = TextDecoration.Underline)
                    )
                }
                // Extra bottom space so the register row can scroll clear of the screen edge.
                Spacer(modifier = Modifier.height(90.dp))
            }
        }
    }
}

/**
 * Header plus full-width Facebook and Google buttons that forward taps to the given callbacks.
 */
@Composable
private fun SocialLoginSection(
    modifier: Modifier = Modifier,
    onFacebookClick: () -> Unit,
    onGoogleClick: () -> Unit
) {
    // Same translucent white as the text field backgrounds, shared by both social buttons.
    val buttonBackgroundColor = ColorPalette.white.copy(alpha = 0.1f)
    Column(modifier = modifier.fillMaxWidth()) {
        StyledText(
            text = stringResource(id = R.string.login_social_form_header),
            color = ColorPalette.white,
            style = AppTypography.typography.body1.copy(fontWeight = FontWeight.SemiBold),
            fontSize = 20.sp
        )
        Spacer(modifier = Modifier.height(20.dp))
        PainterButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.login_social_form_facebook_btn),
            textColor = ColorPalette.white,
            backgroundColor = buttonBackgroundColor,
            onClick = onFacebookClick,
            painterRes = R.drawable.ic_facebook
        )
        // Smaller gap, since the two buttons form one group.
        Spacer(modifier = Modifier.height(10.dp))
        PainterButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.login_social_form_google_btn),
            textColor = ColorPalette.white,
            backgroundColor = buttonBackgroundColor,
            onClick = onGoogleClick,
            painterRes = R.drawable.ic_google
        )
    }
}
