/*
 * Shows a scrollable contact form and sends what the user typed to the view model. ContactScreen
 * collects the view model's state and passes only the loading flag and error to ContactScaffold.
 * ContactScaffold wraps the form in Container. ContactForm keeps the six field values in local
 * state, and the keyboard's Next action moves focus through the single-line fields. On click, the
 * button passes all six strings to the callback in a fixed order, with no checks, so empty strings
 * can be sent.
 */
package app.contact2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.MaterialTheme
import pl.swipeto.R
import co.dalmelor.tvpteen.android.ui.infoDetails.view.contact.viewModel.ContactViewModel
import app.errorstate.ErrorState
import app.ui.widgets.StyledText as BodyText
import app.ui.widgets.ContentContainer.Container
import app.ui.widgets.DisplayText as HeaderText
import app.ui.widgets.LocalSpacing
import app.ui.widgets.OutlinedTextFieldWithLabel
import app.ui.widgets.TextButton
import app.screen.ScreenWidthDp

@Composable
fun ContactScreen(viewModel: ContactViewModel){
    // collectAsState subscribes to the state flow and triggers recomposition on each new value;
    // the by delegate reads the latest one.
    val viewState by viewModel.state.collectAsState()
    // The method reference must match the callback's parameter order: firstName, lastName, email,
    // phone, title, message.
    ContactScaffold(viewState.isLoading,viewState.uiError,
        viewModel::submitContactForm)
}



@Composable
fun ContactScaffold(isLoading : Boolean,
                            error:ErrorState?,
                            onSendClick: (firstName: String, lastName: String, email: String, phone: String, title: String, message: String) -> Unit){

    // The form is Container's content lambda, so how loading and errors are shown alongside it is
    // left to Container.
    Container(  isLoading = isLoading,
                errorState = error){
        ContactForm(onSendClick)
    }
}

@Composable
fun ContactForm(onSendClick: (firstName: String, lastName: String, email: String, phone: String, title: String, message: String) -> Unit) {

    // The column needs scrolling: its spacers and fixed-height fields alone add up to
    // 15+10+50+5×45+5×20+250+40+76 = 766 dp, before the texts and the button.
    val scrollState = rememberScrollState()
    // The focus manager is read once here so every onNext lambda below can move focus forward.
    val focusManager = LocalFocusManager.current

    // Each value lives in its own remembered state. It survives recomposition but not leaving the
    // composition or a configuration change, since remember is used rather than rememberSaveable.
    // Nothing clears the values after sending.
    val firstName = remember { mutableStateOf("")}
    val lastName = remember { mutableStateOf("")}
    val email = remember { mutableStateOf("")}
    val phone = remember { mutableStateOf("")}
    val messageTitle = remember { mutableStateOf("")}
    val message = remember { mutableStateOf("")}

    // The padding comes before verticalScroll in the chain, so it wraps the scrolling area and is
    // not scrolled with the content.
    Column(modifier = Modifier
        .padding(horizontal = LocalSpacing.current.horizontalPadding)
        .fillMaxHeight()
        .width(ScreenWidthDp())
        .verticalScroll(scrollState)) {
        Spacer(Modifier.height(15.dp))
        HeaderText(text = stringResource(R.string.contact_title),
            color = MaterialTheme.colors.onSurface,
            fontSize = 18.sp)
        Spacer(Modifier.height(10.dp))
        BodyText(text = stringResource(R.string.contact_info), fontSize = 12.sp)
        Spacer(Modifier.height(50.dp))
        // The five single-line fields all use ImeAction.Next with moveFocus(Next), which steps
        // focus down the form in the order the fields appear.
        OutlinedTextFieldWithLabel(modifier = Modifier.height(45.dp),
            value = firstName.value,
            label = stringResource(R.string.contact_form_first_name_placeholder),
            onValueChange = { firstName.value = it },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) }))
        Spacer(Modifier.height(20.dp))
        OutlinedTextFieldWithLabel(modifier = Modifier.height(45.dp),
            value = lastName.value,
            label = stringResource(R.string.contact_form_last_name_placeholder),
            onValueChange = { lastName.value = it },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) }))
        Spacer(Modifier.height(20.dp))
        // KeyboardType.Email only changes the soft keyboard layout; it does not check what is
        // typed.
        OutlinedTextFieldWithLabel(modifier = Modifier.height(45.dp),
            value = email.value,
            label = stringResource(R.string.contact_form_email_placeholder),
            onValueChange = { email.value = it },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) }))
        Spacer(Modifier.height(20.dp))
        // KeyboardType.Phone likewise only picks the keyboard; any text the user enters is kept.
        OutlinedTextFieldWithLabel(modifier = Modifier.height(45.dp),
            value = phone.value,
            label = stringResource(R.string.contact_form_phone_number_placeholder),
            onValueChange = { phone.value = it },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) }))
        Spacer(Modifier.height(20.dp))
        OutlinedTextFieldWithLabel(modifier = Modifier.height(45.dp),
            value = messageTitle.value,
            label = stringResource(R.string.contact_form_message_title_placeholder),
            onValueChange = { messageTitle.value = it },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) }))
        Spacer(Modifier.height(20.dp))
        // This multiline field ends the Next chain: it sets ImeAction.Default and no
        // keyboardActions, so it does not move focus.
        OutlinedTextFieldWithLabel(modifier = Modifier
            .fillMaxWidth()
            .height(250.dp),
            value = message.value,
            label = stringResource(R.string.contact_form_message_placeholder),
            onValueChange = { message.value = it },
            maxLines = 30,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Default))
        Spacer(Modifier.height(40.dp))
        // The lambda reads each state's value when the button is clicked, so it sends the current
        // text.
        TextButton(text = stringResource(R.string.contact_form_proceed_btn),
            onClick = {
                onSendClick(firstName.value,
                    lastName.value,
                    email.value,
                    phone.value,
                    messageTitle.value,
                    message.value)
            })
        // This bottom spacer leaves room below the button when the form is scrolled to the end.
        Spacer(Modifier.height(76.dp))
    }
}
