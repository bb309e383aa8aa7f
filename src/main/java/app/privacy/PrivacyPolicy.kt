/*
 * Groups a policy title with its ordered list of paragraphs.
 */
package app.privacy

data class PrivacyPolicy(val title: String, val paragraphs: List<Paragraph>)
