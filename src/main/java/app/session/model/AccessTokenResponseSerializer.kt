/*
 * Lets a token response decode into whichever subclass matches the JSON content, so callers can
 * ask for AccessTokenResponse and get the error or success model.
 */
package app.session.model

import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor

object AccessTokenResponseSerializer :
        JsonContentPolymorphicSerializer<AccessTokenResponse>(AccessTokenResponse::class) {

    override val descriptor: SerialDescriptor = Unit.serializer().descriptor

    // A response carrying an "error" key is an error response.
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out AccessTokenResponse> {
        // jsonObject throws for arrays or primitives, so only JSON objects reach the key check.
        return if (element.jsonObject.containsKey("error")) {
            AccessTokenErrorResponseApiModel.serializer()
        } else {
            // Any other object goes here, and decoding fails if access_token or refresh_token is
            // missing.
            AccessTokenSuccessResponseApiModel.serializer()
        }
    }
}
