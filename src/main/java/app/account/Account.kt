package app.account

import app.content2.Image2

/**
 * The signed-in user's account as the app shows it.
 */
data class Account(
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String,
    val userId: String,
    val profileImage: Image2?,
)
