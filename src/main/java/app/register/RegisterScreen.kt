/*
 * Builds the registration screen in Jetpack Compose: RegisterScreen reads the view model's state
 * flow and passes each field down as plain values and callbacks through RegisterScreenLayout and
 * RegisterScreenContent to RegisterForm. The typed e-mail, both passwords and the agreement
 * checkbox live only in RegisterForm's local state and reach the view model only when the register
 * button is pressed. The view model answers through the state flags, which turn field, form and
 * agreement errors on and off, and through registrationSucceed, which opens or closes a bottom
 * sheet holding ConfirmEmailPopup. Closing that sheet hides it locally and also reports the close
 * to the view model.
 */
package app.register

import androidx.compose.foundation.clickable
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
import app.dimens.contentWidth
import app.errorstate.ErrorState
import app.lifecycle.onLogoClick
import app.theme.ColorPalette
import app.theme.AppTypography
import app.ui.widgets.ColoredButton
import app.ui.widgets.StyledText
import app.ui.widgets.ContentContainer.Container
import app.ui.widgets.ContentSurface
import app.ui.widgets.ErrorMessage
import app.ui.widgets.HeaderBar
import app.ui.widgets.IconButton
import app.ui.widgets.LocalSpacing
import app.ui.widgets.ModalLayout
import app.ui.widgets.OutlinedTextFieldWithLabel
import app.ui.widgets.ParagraphText
import app.ui.widgets.TopInsetSpacer
import co.dalmelor.tvpteen.android.ui.register.viewModel.RegisterViewModel
import kotlinx.coroutines.launch
import pl.swipeto.R

/**
 * Entry point that ties the screen to RegisterViewModel; everything below it is stateless with
 * respect to the view model and only sees values and lambdas.
 */
@Composable
fun RegisterScreen(viewModel: RegisterViewModel) {
    // collectAsState recomposes this function each time the view model emits a new state, so every
    // flag below always reflects the latest emission.
    val state by viewModel.state.collectAsState()

    // Several callbacks are wired to view model methods with different names: the sheet close goes
    // to onSkipClick, regulations to onTermsClick and privacy policy to onPrivacyClick, so
    // renaming on one side needs a check of this mapping.
    RegisterScreenLayout(
        isEmailError = state.isEmailError,
        emailErrorMessage = state.emailErrorMessage,
        isPasswordError = state.isPasswordError,
        passwordErrorMessage = state.passwordErrorMessage,
        isPasswordRepeatError = state.isPasswordRepeatError,
        isFormError = state.isFormError,
        formErrorMessage = state.formErrorMessage,
        passwordRepeatErrorMessage = state.passwordRepeatErrorMessage,
        registrationSucceed = state.registrationSucceed,
        isLoading = state.isLoading,
        uiError = state.uiError,
        isAgreementError = state.isAgreementError,
        agreementErrorMessage = state.agreementErrorMessage,
        onLoginClick = viewModel::onLoginClick,
        onRegisterClick = viewModel::onRegisterClick,
        onConfirmEmailDialogCloseClick = viewModel::onSkipClick,
        onInfoClick = viewModel::onInfoClick,
        onThemeSwitchClick = viewModel::onAppColorsThemeSwitch,
        onFacebookRegisterClick = viewModel::onFacebookClick,
        onGoogleRegisterClick = viewModel::onGoogleClick,
        onLogoClick = viewModel::onLogoClick,
        onPrivacyPolicyClick = viewModel::onPrivacyClick,
        onRegulationsClick = viewModel::onTermsClick,
    )
}

/**
 * Takes all screen data as parameters and keeps no state of its own, so it renders the same output
 * for the same arguments; onLoginClick defaults to a no-op when a caller leaves it out.
 */
@Composable
fun RegisterScreenLayout(
    isEmailError: Boolean,
    emailErrorMessage: String,
    isPasswordError: Boolean,
    passwordErrorMessage: String,
    isPasswordRepeatError: Boolean,
    isFormError: Boolean,
    formErrorMessage: String,
    passwordRepeatErrorMessage: String,
    registrationSucceed: Boolean,
    isLoading: Boolean,
    uiError: ErrorState?,
    isAgreementError: Boolean,
    agreementErrorMessage: String,
    onLoginClick: () -> Unit = {},
    onRegisterClick: (String, String, String, Boolean, Boolean) -> Unit,
    onConfirmEmailDialogCloseClick: () -> Unit,
    onInfoClick: () -> Unit,
    onThemeSwitchClick: () -> Unit,
    onFacebookRegisterClick: () -> Unit,
    onGoogleRegisterClick: () -> Unit,
    onLogoClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onRegulationsClick: () -> Unit
) {
    ContentSurface {
        // isLoading and uiError are handed only to Container and are not passed further down, so
        // the form itself never sees the loading or general error state.
        Container(
            isLoading = isLoading,
            uiError = uiError
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                // Header and divider sit above the form, outside its scrolling column, so they
                // stay in place while the form scrolls.
                HeaderBar(
                    modifier = Modifier.fillMaxWidth(),
                    iconTint = ColorPalette.black,
                    logoTint = ColorPalette.black,
                    onInfoClick = onInfoClick,
                    onThemeSwitchClick = onThemeSwitchClick,
                    onLogoClick = onLogoClick
                )
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = ColorPalette.black
                )

                // Passes field, form and agreement error flags through unchanged;
                // registrationSucceed is the one value here that drives the bottom sheet instead
                // of the form.
                RegisterScreenContent(
                    isEmailError = isEmailError,
                    emailErrorMessage = emailErrorMessage,
                    isPasswordError = isPasswordError,
                    passwordErrorMessage = passwordErrorMessage,
                    isPasswordRepeatError = isPasswordRepeatError,
                    passwordRepeatErrorMessage = passwordRepeatErrorMessage,
                    registrationSucceed = registrationSucceed,
                    isFormError = isFormError,
                    formErrorMessage = formErrorMessage,
                    isAgreementError = isAgreementError,
                    agreementErrorMessage = agreementErrorMessage,
                    onLoginClick = onLoginClick,
                    onRegisterClick = onRegisterClick,
                    onConfirmEmailDialogCloseClick = onConfirmEmailDialogCloseClick,
                    onFacebookRegisterClick = onFacebookRegisterClick,
                    onGoogleRegisterClick = onGoogleRegisterClick,
                    onPrivacyPolicyClick = onPrivacyPolicyClick,
                    onRegulationsClick = onRegulationsClick
                )
            }
        }
    }
}

/**
 * Places RegisterForm as the main content of ModalLayout and ConfirmEmailPopup as its sheet, and
 * keeps the sheet's visibility in step with registrationSucceed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RegisterScreenContent(
    modifier: Modifier = Modifier,
    isEmailError: Boolean,
    emailErrorMessage: String,
    isPasswordError: Boolean,
    passwordErrorMessage: String,
    isPasswordRepeatError: Boolean,
    passwordRepeatErrorMessage: String,
    registrationSucceed: Boolean,
    isFormError: Boolean,
    formErrorMessage: String,
    isAgreementError: Boolean,
    agreementErrorMessage: String,
    onLoginClick: () -> Unit = {},
    onRegisterClick: (String, String, String, Boolean, Boolean) -> Unit,
    onConfirmEmailDialogCloseClick: () -> Unit,
    onFacebookRegisterClick: () -> Unit,
    onGoogleRegisterClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onRegulationsClick: () -> Unit,
) {
    // The sheet starts hidden and its state is remembered, so recompositions keep whatever
    // position it has reached.
    val modalState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Scope bound to this composition, needed because hide() is a suspend function and the close
    // callback is a plain lambda.
    val coroutineScope = rememberCoroutineScope()

    // The confirm e-mail sheet follows the registration result
    LaunchedEffect(registrationSucceed) {
        // The effect restarts only when registrationSucceed changes value; for example false to
        // true shows the sheet once, but if the sheet is closed while the flag stays true it is
        // not shown again until the flag goes false and then true. On first composition with false
        // it calls hide on an already hidden sheet.
        if (registrationSucceed) {
            modalState.show()
        } else {
            modalState.hide()
        }
    }

    ModalLayout(
        content = {
            RegisterForm(
                modifier = modifier,
                isEmailError = isEmailError,
                emailErrorMessage = emailErrorMessage,
                isPasswordError = isPasswordError,
                passwordErrorMessage = passwordErrorMessage,
                isPasswordRepeatError = isPasswordRepeatError,
                passwordRepeatErrorMessage = passwordRepeatErrorMessage,
                isFormError = isFormError,
                formErrorMessage = formErrorMessage,
                isAgreementError = isAgreementError,
                agreementErrorMessage = agreementErrorMessage,
                onLoginClick = onLoginClick,
                onRegisterClick = onRegisterClick,
                onFacebookRegisterClick = onFacebookRegisterClick,
                onGoogleRegisterClick = onGoogleRegisterClick,
                onPrivacyPolicyClick = onPrivacyPolicyClick,
                onRegulationsClick = onRegulationsClick
            )
        },
        sheetContent = {
            ConfirmEmailPopup(
                onCloseTapAction = {
                    coroutineScope.launch {
                        // hide() runs in a launched coroutine, so onConfirmEmailDialogCloseClick
                        // is called right away without waiting for the hide animation to finish.
                        modalState.hide()
                    }
                    onConfirmEmailDialogCloseClick()
                }
            )
        },
        sheetState = modalState
    )
}

/**
 * Holds the user's input in local state and forwards it in one call to onRegisterClick; error
 * flags and messages come from outside and only decide what the fields display.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RegisterForm(
    modifier: Modifier = Modifier,
    isEmailError: Boolean,
    emailErrorMessage: String,
    isPasswordError: Boolean,
    passwordErrorMessage: String,
    isPasswordRepeatError: Boolean,
    passwordRepeatErrorMessage: String,
    isFormError: Boolean,
    formErrorMessage: String,
    isAgreementError: Boolean,
    agreementErrorMessage: String,
    onLoginClick: () -> Unit,
    onRegisterClick: (String, String, String, Boolean, Boolean) -> Unit = { _, _, _, _, _ -> },
    onFacebookRegisterClick: () -> Unit,
    onGoogleRegisterClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onRegulationsClick: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // The keyboard controller can be null, which is why the Done action calls hide through a safe
    // call.
    val keyboardController = LocalSoftwareKeyboardController.current
    val scrollState = rememberScrollState()
    // Second consent flag passed to onRegisterClick; nothing on this form changes it
    val isOptionalAgreementChecked = remember { mutableStateOf(false) }
    // These values are kept with remember, so they last across recompositions but start again from
    // empty strings and false whenever the composition is recreated.
    val isAgreementChecked = remember { mutableStateOf(false) }
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val repeatPassword = remember { mutableStateOf("") }

    // The whole form scrolls vertically, so lower controls stay reachable on short screens or
    // while the soft keyboard covers part of the screen.
    Column(modifier = modifier.fillMaxSize().verticalScroll(scrollState)) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = LocalSpacing.current.horizontalPadding)
        ) {
            // Content width comes from contentWidth() and the column is centred in the padded box,
            // so on wide screens the form does not stretch edge to edge.
            Column(
                modifier = modifier
                    .fillMaxHeight()
                    .align(Alignment.Center)
                    .width(contentWidth())
            ) {
                TopInsetSpacer()
                ParagraphText(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.register_header),
                    color = ColorPalette.black,
                    fontWeight = FontWeight.Black
                )

                Spacer(Modifier.height(30.dp))

                StyledText(
                    text = stringResource(R.string.register_form_header),
                    color = ColorPalette.black,
                    style = AppTypography.typography.body1.copy(fontWeight = FontWeight.ExtraBold),
                    fontSize = 20.sp
                )

                // The three fields below form a keyboard chain: Next on e-mail and password moves
                // focus to the following field, and Done on the repeated password clears focus and
                // hides the keyboard.
                Spacer(Modifier.height(20.dp))

                // Email input field
                OutlinedTextFieldWithLabel(
                    modifier = Modifier.fillMaxWidth(),
                    value = email.value,
                    label = stringResource(R.string.register_form_email_placeholder),
                    onValueChange = { email.value = it },
                    singleLine = true,
                    isError = isEmailError,
                    errorMessage = emailErrorMessage,
                    backgroundColor = ColorPalette.black.copy(alpha = 0.1f),
                    errorColor = ColorPalette.lightBlue,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = { focusManager.moveFocus(FocusDirection.Next) }
                    )
                )

                // PasswordVisualTransformation only masks what is drawn; password.value still
                // holds the plain text that is sent to onRegisterClick.
                Spacer(Modifier.height(15.dp))

                // Password input field
                OutlinedTextFieldWithLabel(
                    modifier = Modifier.fillMaxWidth(),
                    value = password.value,
                    label = stringResource(R.string.register_form_password_placeholder),
                    onValueChange = { password.value = it },
                    singleLine = true,
                    isError = isPasswordError,
                    errorMessage = passwordErrorMessage,
                    backgroundColor = ColorPalette.black.copy(alpha = 0.1f),
                    errorColor = ColorPalette.lightBlue,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = { focusManager.moveFocus(FocusDirection.Next) }
                    )
                )

                // The repeated password is not compared with the first one here; both go to
                // onRegisterClick as typed, and any mismatch comes back through
                // isPasswordRepeatError and its message.
                Spacer(Modifier.height(15.dp))

                // Repeat password input field
                OutlinedTextFieldWithLabel(
                    modifier = Modifier.fillMaxWidth(),
                    value = repeatPassword.value,
                    label = stringResource(R.string.register_form_repeated_password_placeholder),
                    onValueChange = { repeatPassword.value = it },
                    singleLine = true,
                    isError = isPasswordRepeatError,
                    errorMessage = passwordRepeatErrorMessage,
                    backgroundColor = ColorPalette.black.copy(alpha = 0.1f),
                    errorColor = ColorPalette.lightBlue,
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

                Spacer(Modifier.height(16.dp))

                // The form-level message and its extra 16 dp spacer are shown only while
                // isFormError is true, so the layout below shifts down when the error appears.
                if (isFormError) {
                    ErrorMessage(errorMessage = formErrorMessage, color = ColorPalette.lightBlue)
                    Spacer(Modifier.height(16.dp))
                }

                // Agreement checkbox
                AgreementCheckbox(
                    isChecked = isAgreementChecked.value,
                    onRegulationsChange = {
                        isAgreementChecked.value = it
                    },
                    showError = isAgreementError,
                    agreementErrorMessage = agreementErrorMessage,
                    onRegulations = onRegulationsClick,
                    onPrivacyPolicy = onPrivacyPolicyClick
                )

                // The button below passes values by position in the order e-mail, password,
                // repeated password, agreement, optional agreement; the lambda type is (String,
                // String, String, Boolean, Boolean), so swapping two strings or two booleans would
                // still compile.
                Spacer(Modifier.height(20.dp))

                // Register button
                ColoredButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.register_form_proceed_btn),
                    onClick = {
                        onRegisterClick(
                            email.value,
                            password.value,
                            repeatPassword.value,
                            isAgreementChecked.value,
                            isOptionalAgreementChecked.value
                        )
                    }
                )

                // Social registration only forwards the click; no typed e-mail or checkbox value
                // goes with it.
                Spacer(Modifier.height(30.dp))

                // Social register buttons
                RegisterSocialButtons(
                    onFacebookClick = onFacebookRegisterClick,
                    onGoogleClick = onGoogleRegisterClick
                )

                // Already have an account?
                Spacer(Modifier.height(20.dp))
                // Only the underlined login text is clickable; the leading paragraph text in the
                // row has no click handler.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    ParagraphText(
                        text = stringResource(R.string.register_has_account),
                        color = ColorPalette.black,
                    )
                    Spacer(Modifier.width(4.dp))
                    // clickable on the text itself calls onLoginClick, which RegisterScreen wires
                    // to the view model's onLoginClick.
                    StyledText(
                        modifier = Modifier.clickable { onLoginClick() },
                        text = stringResource(R.string.register_login_btn),
                        color = ColorPalette.black,
                        textDecoration = TextDecoration.Underline
                    )
                }

                // A fixed 90 dp gap closes the scrolling column, leaving empty space below the
                // login link at the end of the scroll.
                Spacer(Modifier.height(90.dp))
            }
        }
    }
}

/**
 * Draws a header and two full-width icon buttons for Facebook and Google registration, each
 * calling its own callback.
 */
@Composable
private fun RegisterSocialButtons(
    modifier: Modifier = Modifier,
    onFacebookClick: () -> Unit,
    onGoogleClick: () -> Unit,
) {
    // Same 10 percent black used as the text fields' background, computed once and shared by both
    // buttons.
    val buttonBackground = ColorPalette.black.copy(alpha = 0.1f)
    Column(modifier = modifier.fillMaxWidth()) {
        StyledText(
            text = stringResource(R.string.register_social_header),
            color = ColorPalette.black,
            style = AppTypography.typography.body1.copy(fontWeight = FontWeight.ExtraBold),
            fontSize = 20.sp
        )
        Spacer(Modifier.height(20.dp))

        // Only the Facebook button sets iconPadding to 5 dp; the Google button relies on
        // IconButton's default padding.
        IconButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.register_social_facebook_btn),
            textColor = ColorPalette.black,
            backgroundColor = buttonBackground,
            icon = R.drawable.ic_facebook,
            iconPadding = 5.dp,
            onClick = onFacebookClick
        )

        Spacer(Modifier.height(10.dp))

        IconButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.register_social_google_btn),
            textColor = ColorPalette.black,
            backgroundColor = buttonBackground,
            icon = R.drawable.ic_google,
            onClick = onGoogleClick
        )
    }
}
