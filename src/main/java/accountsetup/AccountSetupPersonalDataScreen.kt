/*
 * Builds a Compose form that collects a first name, a last name and a phone number during account
 * setup. PersonalDataContent connects the view model's back and submit methods to screenContent.
 * screenContent keeps the three field values in local remembered state and hands them to the
 * continue callback only when the button is tapped. The spacing sizes come from small helpers that
 * choose a tablet or phone value from a single isTablet check.
 */
package accountsetup

import androidx.compose.foundation.layout.Column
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
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.screen.AspectRatios.isTablet
import app.screen.ScreenWidthDp.responsiveWidth
import app.theme.ColorPalette.black
import app.ui.widgets.DecoratedTextField
import app.ui.widgets.LocalDimensions
import app.ui.widgets.ParagraphText
import app.ui.widgets.TextButton
import app.ui.widgets.toolbar
import co.dalmelor.tvpteen.android.ui.accountSetupPersonalData.viewModel.AccountSetupPersonalDataViewModel
import pl.swipeto.R

/**
 * Passes the view model's methods as references, so screenContent works only with plain callbacks
 * and never touches the view model itself.
 */
@Composable
fun PersonalDataContent(viewModel: AccountSetupPersonalDataViewModel) {
    screenContent(
        onBackClick = viewModel::goBack,
        onContinueClick = viewModel::setAccountData
    )
}

@Composable
fun screenContent(
    onBackClick: () -> Unit,
    onContinueClick: (String, String, String) -> Unit
) {

    // Read once per composition and passed to each spacing helper, so every gap on the screen uses
    // the same tablet or phone choice.
    val isTablet = isTablet()

    // Each field starts as an empty string and is sent unchanged, so submitting an untouched form
    // passes three empty strings. Because the values are held with remember rather than
    // rememberSaveable, they survive recomposition but not a configuration change.
    var firstName by remember { mutableStateOf("") }
    var lastName by remember { mutableStateOf("") }
    var phoneNumber by remember { mutableStateOf("") }

    // Used by the Next keyboard actions to move focus from first name to last name to phone
    // number.
    val focusManager = LocalFocusManager.current


    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        toolbar(
            onIconClick = onBackClick,
            backIconId = R.drawable.ic_back
        )

        // The width is capped by responsiveWidth, and vertical scrolling keeps the button
        // reachable when the screen is too short for the fixed spacers.
        Column(
            modifier = Modifier
                .padding(horizontal = LocalDimensions.current.horizontalPadding)
                .fillMaxHeight()
                .width(responsiveWidth())
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(modifier = Modifier.height(topSpacing(isTablet)))

            ParagraphText(
                text = stringResource(R.string.account_setup_personal_data_step),
                style = MaterialTheme.typography.subtitle2
            )
            // This gap reuses buttonHeight: 50dp on tablets and 45dp on other devices.
            Spacer(modifier = Modifier.height(buttonHeight(isTablet)))

            DecoratedTextField(
                modifier = Modifier.fillMaxWidth(),
                value = firstName,
                label = stringResource(R.string.account_setup_personal_data_first_name_placeholder),
                onValueChange = { firstName = it },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) })
            )

            Spacer(modifier = Modifier.height(20.dp))

            DecoratedTextField(
                modifier = Modifier.fillMaxWidth(),
                value = lastName,
                label = stringResource(R.string.account_setup_personal_data_last_name_placeholder),
                onValueChange = { lastName = it },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) })
            )

            Spacer(modifier = Modifier.height(20.dp))

            // The last field uses Done and has no keyboardActions, so pressing Done does not
            // submit the form. Only the button does that.
            DecoratedTextField(
                modifier = Modifier.fillMaxWidth(),
                value = phoneNumber,
                label = stringResource(R.string.account_setup_personal_data_phone_number_placeholder),
                onValueChange = { phoneNumber = it },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done)
            )

            // This gap before the button uses fieldWidth: 274dp on tablets and 134dp on other
            // devices.
            Spacer(modifier = Modifier.height(fieldWidth(isTablet)))

            TextButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.account_setup_profile_content_personalization_proceed_btn),
                textStyle = LocalTextStyle.current.copy(fontSize = 10.sp, fontWeight = FontWeight.Bold),
                backgroundColor = black
            ) {
                // The state values are read when the button is tapped, so the callback receives
                // whatever text the fields hold at that moment.
                onContinueClick(firstName, lastName, phoneNumber)
            }
        }
    }
}


/**
 * Returns 274dp on tablets and 134dp otherwise. Its only caller on this screen uses it as vertical
 * spacing.
 */
@Composable
fun fieldWidth(isTablet: Boolean): Dp = if (isTablet) 274.dp else 134.dp

/**
 * Returns 50dp on tablets and 45dp otherwise. Here it sets the gap under the heading text.
 */
@Composable
fun buttonHeight(isTablet: Boolean): Dp = if (isTablet) 50.dp else 45.dp

/**
 * Returns the gap above the heading: 149dp on tablets and 41dp otherwise.
 */
@Composable
fun topSpacing(isTablet: Boolean): Dp = if (isTablet) 149.dp else 41.dp
