/*
 * Account values for display; only profileImage may be null.
 */
package account.display

import app.content2.Image2

data class AccountDisplayData (
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String,
    val profileImage: Image2?
)
