/*
 * Holds six required text values making up one contact message.
 */
package app.contact3

data class ContactData(
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String,
    val subject: String,
    val message: String,
)
