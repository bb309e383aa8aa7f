/*
 * Holds one titled block of privacy policy text.
 */
package app.privacy

data class Paragraph(val title: String, val text: String)
