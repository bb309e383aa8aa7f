/*
 * Builds a profile screen that shows the user's name, email and phone in read-only fields until
 * the user switches to edit mode, plus a separate block for changing the password when one exists.
 * UserProfileForm holds every text and both edit flags as remembered state. It passes those values
 * down, with change callbacks, to the two private render functions, which only draw. Nothing is
 * checked or stored here: save buttons hand the current texts to the caller's callbacks, and
 * toggle buttons notify the caller before flipping the local flags. The small top-level helpers
 * choose borders and label resources from those flags.
 */
package app.follow

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import app.theme.deleteAccountBtn
import app.theme.deleteAccountBtnBackground
import app.ui.widgets.ColoredButton
import app.ui.widgets.DecoratedTextField
import pl.swipeto.R

/**
 * Save callbacks receive the edited texts in argument order: first name, last name, email, phone;
 * and current, new, confirm password.
 */
@Composable
internal fun UserProfileForm(
    modifier: Modifier = Modifier,
    firstName: String,
    lastName: String,
    email: String,
    phoneNum: String,
    isPasswordSet: Boolean,
    onSaveUserChangesClick: (String, String, String, String) -> Unit,
    onSavePasswordClick: (String, String, String) -> Unit,
    onLogoutClick: () -> Unit,
    onUserDataEditClick: () -> Unit,
    onPasswordEditClick: () -> Unit,
    onDeleteAccountClick: () -> Unit,
) {

    // Seeded once from the parameters, because remember has no keys. If the caller later passes
    // new values, these texts keep the old ones until leaving edit mode copies the parameters
    // back.
    var firstNameText by remember { mutableStateOf(firstName) }
    var lastNameText by remember { mutableStateOf(lastName) }
    var emailText by remember { mutableStateOf(email) }
    var phoneNumText by remember { mutableStateOf(phoneNum) }
    // Password texts always start empty and never come from the caller.
    var currentPasswordValue by remember { mutableStateOf("") }
    var newPasswordValue by remember { mutableStateOf("") }
    var confirmPasswordValue by remember { mutableStateOf("") }
    var isPasswordChange by remember { mutableStateOf(false) }

    // Shared by all four contact fields; false makes them read-only and without a border.
    var isDetailsEdit by remember { mutableStateOf(false) }

    Column(
        modifier = modifier
    ) {

        // The caller is notified before isDetailsEdit flips, so onUserDataEditClick cannot read
        // the new mode from it. Saving does not leave edit mode; only the toggle does.
        renderNameAndContactFields(
            firstName = firstNameText,
            onFirstNameChange = { firstNameText = it },
            lastName = lastNameText,
            onLastNameChange = { lastNameText = it },
            phoneNum = phoneNumText,
            onPhoneChange = { phoneNumText = it },
            email = emailText,
            onEmailChange = { emailText = it },
            isDetailsEdit = isDetailsEdit,
            onToggleEdit = {
                onUserDataEditClick.invoke()
                isDetailsEdit = !isDetailsEdit
                // Leaving edit mode discards unsaved changes
                if (!isDetailsEdit) {
                    // The lambda is rebuilt on each recomposition, so these are the parameter
                    // values from the latest call. For example, a firstName of "Ann" that was
                    // typed over as "Anna" goes back to "Ann".
                    firstNameText = firstName
                    lastNameText = lastName
                    emailText = email
                    phoneNumText = phoneNum
                }
            },
            onSave = {
                onSaveUserChangesClick.invoke(firstNameText,
                    lastNameText,
                    emailText,
                    phoneNumText)
            },
        )

        // Without a password the whole block, toggle included, is left out, so onPasswordEditClick
        // and onSavePasswordClick can never fire.
        if (isPasswordSet) {
            // The toggle clears all three password texts both when opening and when cancelling, so
            // a reopened block starts empty. Saving leaves the texts and the open state as they
            // are.
            renderPasswordFields(
                currentPassword = currentPasswordValue,
                onCurrentPasswordChange = { currentPasswordValue = it },
                newPassword = newPasswordValue,
                onNewPasswordChange = { newPasswordValue = it },
                confirmPassword = confirmPasswordValue,
                onConfirmPasswordChange = { confirmPasswordValue = it },
                changePassword = isPasswordChange,
                onToggleClick = {
                    onPasswordEditClick.invoke()
                    isPasswordChange = !isPasswordChange
                    currentPasswordValue = ""
                    newPasswordValue = ""
                    confirmPasswordValue = ""
                },
                onSaveClick = {
                    onSavePasswordClick.invoke(currentPasswordValue,
                        newPasswordValue,
                        confirmPasswordValue)
                }
            )
        }

        // The divider, with 40.dp gaps on each side, separates the form sections from the account
        // actions below.
        Spacer(modifier = Modifier.height(40.dp))

        Divider(modifier = Modifier.fillMaxWidth(), color = ColorPalette.outline)

        Spacer(modifier = Modifier.height(40.dp))

        // Logout and delete pass the caller's callbacks straight through, with no confirmation
        // step in this function.
        ColoredButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.user_profile_logout_btn),
            textColor = MaterialTheme.colors.primary,
            backgroundColor = MaterialTheme.colors.background,
            onClick = onLogoutClick
        )

        Spacer(modifier = Modifier.height(20.dp))

        ColoredButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.user_profile_delete_account_btn),
            textColor = ColorPalette.deleteAccountBtn,
            backgroundColor = ColorPalette.deleteAccountBtnBackground,
            onClick = onDeleteAccountClick
        )

    }


}

/**
 * Returns a 1.dp outline border when the flag is true and no border otherwise. It is used both for
 * the contact fields and for the current-password field.
 */
fun passwordVisualTransformation(isDetailsEdit: Boolean) =
    if (isDetailsEdit) BorderStroke(1.dp, ColorPalette.outline) else null

/**
 * Holds no state of its own. With changePassword false it shows the current-password field and a
 * change button. With true it adds the new and confirm fields, turns the button into cancel and
 * adds a save button.
 */
@Composable
private fun renderPasswordFields(
    currentPassword: String,
    onCurrentPasswordChange: (String) -> Unit,
    newPassword: String,
    onNewPasswordChange: (String) -> Unit,
    confirmPassword: String,
    onConfirmPasswordChange: (String) -> Unit,
    changePassword: Boolean,
    onToggleClick: () -> Unit,
    onSaveClick: () -> Unit,
) {
    // This field is always shown; only its border changes with changePassword.
    DecoratedTextField(
        value = currentPassword,
        placeholder = stringResource(id = R.string.user_profile_form_password_placeholder),
        onValueChange = onCurrentPasswordChange,
        visualTransformation = PasswordVisualTransformation(),
        label = "********",
        border = passwordVisualTransformation(changePassword))
    Spacer(modifier = Modifier.height(25.dp))


    // The new and confirm fields exist only while changing, so their texts are entered only in
    // that mode.
    if (changePassword) {
        DecoratedTextField(
            value = newPassword,
            placeholder = stringResource(id = R.string.user_profile_form_new_password_placeholder),
            onValueChange = onNewPasswordChange,
            visualTransformation = PasswordVisualTransformation(),
        )
        Spacer(modifier = Modifier.height(25.dp))

        DecoratedTextField(
            value = confirmPassword,
            placeholder = stringResource(id = R.string.user_profile_form_confirm_password_placeholder),
            onValueChange = onConfirmPasswordChange,
            visualTransformation = PasswordVisualTransformation(),
        )

        Spacer(modifier = Modifier.height(25.dp))
    }


    // The label comes from changePasswordLabelRes: false gives change password and true gives
    // cancel. Both states call the same onToggleClick.
    ColoredButton(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(changePasswordLabelRes(changePassword)),
        textColor = MaterialTheme.colors.primary,
        backgroundColor = MaterialTheme.colors.background,
        onClick = onToggleClick)
    if (changePassword) {
        Spacer(modifier = Modifier.height(25.dp))

        ColoredButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.user_profile_form_save_btn),
            onClick = onSaveClick
        )

        Spacer(modifier = Modifier.height(25.dp))
    }
}

/**
 * Maps the edit flag to the toggle button's string: true shows cancel and false shows edit.
 */
fun editOrCancelLabelRes(isDetailsEdit: Boolean) =
    if (isDetailsEdit) R.string.user_profile_form_cancel_btn else R.string.user_profile_form_edit_btn

/**
 * Shares the cancel string with editOrCancelLabelRes, so both toggles read the same while open.
 */
fun changePasswordLabelRes(isPasswordChange: Boolean) =
    if (isPasswordChange) R.string.user_profile_form_cancel_btn else R.string.user_profile_form_change_password_btn

/**
 * Draws four contact fields, an edit or cancel button and, in edit mode only, a save button. It
 * holds no state.
 */
@Composable
private fun renderNameAndContactFields(
    firstName: String,
    onFirstNameChange: (String) -> Unit,
    lastName: String,
    onLastNameChange: (String) -> Unit,
    phoneNum: String,
    onPhoneChange: (String) -> Unit,
    email: String,
    onEmailChange: (String) -> Unit,
    isDetailsEdit: Boolean,
    onToggleEdit: () -> Unit,
    onSave: () -> Unit,
) {
    // readOnly and the border both follow isDetailsEdit, so all four fields switch together.
    DecoratedTextField(
        value = firstName,
        placeholder = stringResource(id = R.string.user_profile_form_first_name_placeholder),
        onValueChange = onFirstNameChange,
        readOnly = !isDetailsEdit,
        border = passwordVisualTransformation(isDetailsEdit)
    )
    Spacer(modifier = Modifier.height(25.dp))

    DecoratedTextField(
        value = lastName,
        placeholder = stringResource(id = R.string.user_profile_form_last_name_placeholder),
        onValueChange = onLastNameChange,
        readOnly = !isDetailsEdit,
        border = passwordVisualTransformation(isDetailsEdit)
    )
    Spacer(modifier = Modifier.height(25.dp))

    DecoratedTextField(
        value = email,
        placeholder = stringResource(id = R.string.user_profile_form_email_placeholder),
        onValueChange = onEmailChange,
        readOnly = !isDetailsEdit,
        border = passwordVisualTransformation(isDetailsEdit)
    )
    Spacer(modifier = Modifier.height(25.dp))

    // Only the phone field sets keyboard options: a phone keypad with a Done action.
    DecoratedTextField(
        value = phoneNum,
        placeholder = stringResource(id = R.string.user_profile_form_phone_number_placeholder),
        onValueChange = onPhoneChange,
        readOnly = !isDetailsEdit,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
        border = passwordVisualTransformation(isDetailsEdit)
    )
    Spacer(modifier = Modifier.height(25.dp))

    ColoredButton(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(editOrCancelLabelRes(isDetailsEdit)),
        textColor = MaterialTheme.colors.primary,
        backgroundColor = MaterialTheme.colors.background,
        onClick = onToggleEdit)
    Spacer(modifier = Modifier.height(25.dp))

    // Unlike the other buttons, this save button gets no fillMaxWidth modifier.
    if (isDetailsEdit) {
        ColoredButton(
            text = stringResource(id = R.string.user_profile_form_save_btn),
            onClick = onSave
        )
        Spacer(modifier = Modifier.height(25.dp))
    }
}
