/*
 * Holds a regulations document as a title and ordered text paragraphs.
 */
package regulations

data class Regulations(
	val title: String,
	val paragraphs: List<String>
)
