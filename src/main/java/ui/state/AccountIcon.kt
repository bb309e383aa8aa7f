/*
 * Account icon: either a placeholder or a picture given by its image URL.
 */
package ui.state

sealed class AccountIcon {
    object Placeholder : AccountIcon()
    data class WithProfilePicture(val imageUrl: String) : AccountIcon()
}
