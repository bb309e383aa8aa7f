/*
 * Describes the is_first_login field of an API response, with equality, hashing and text written
 * out by hand.
 */
package isFirstLogin

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the field is absent from the JSON, it deserializes as false.
 */
@Serializable
class IsFirstLoginApiModel(
    @SerialName("is_first_login")
    val isFirstLogin: Boolean = false
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IsFirstLoginApiModel) return false

        return isFirstLogin == other.isFirstLogin
    }

    override fun hashCode(): Int {
        // Maps true to 1 and false to 0, so equal models always share a hash code.
        return if (isFirstLogin) 1 else 0
    }

    override fun toString(): String {
        return "IsFirstLoginApiModel(isFirstLogin=$isFirstLogin)"
    }
}
