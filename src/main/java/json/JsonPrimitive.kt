package json

import kotlinx.serialization.Serializable

/**
 * Class representing JSON primitive.
 *
 * [content] is raw content of a JSON primitive as plain string; [toString] returns it.
 */
@Serializable(with = JsonPrimitiveSerializer::class)
public abstract class JsonPrimitive : JsonElement() {
    public abstract val content: String
    /**
     * No quoting is added here; content is returned exactly as stored.
     */
    override fun toString(): String = content
}
