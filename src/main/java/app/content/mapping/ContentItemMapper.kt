/*
 * Maps an AccountApiModel to an Account, turning each null text field into an empty string.
 */
package app.content.mapping

import app.account.Account
import account.api.model.AccountApiModel
import mapper2.toResizedImage

fun AccountApiModel.toMediaItem(): Account = Account(
    firstName = firstName ?: "",
    lastName = lastName ?: "",
    email = email ?: "",
    phone = phone ?: "",
    userId = userId ?: "",
    profileImage = profileImage?.let {
        // A present image is resized to 200 by 200, and a null image stays null.
        it.toResizedImage(200, 200)
    }
)
