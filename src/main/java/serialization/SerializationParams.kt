/*
 * Carries the text to deserialize, or the failure that kept it from being obtained.
 */
package serialization

data class SerializationParams(val textToSerialize: Result<String>)
