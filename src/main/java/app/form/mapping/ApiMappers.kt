/*
 * Extension mappers that turn privacy policy API models into PrivacyPolicy and Paragraph.
 */
package app.form.mapping

import app.privacy.PrivacyPolicy
import app.privacy.Paragraph
import privacypolicy.PrivacyPolicyDataApiModel
import privacypolicy.PrivacyPolicyParagraphDataApiModel

/**
 * A null title becomes an empty string, and the text passes through unchanged.
 */
fun PrivacyPolicyParagraphDataApiModel.mapField() = Paragraph(
    this.title ?: "",
    this.text
)

/**
 * Each paragraph is mapped with mapField, keeping the list's order and size.
 */
fun PrivacyPolicyDataApiModel.mapFields() = PrivacyPolicy(
    this.title ?: "",
    this.paragraphs.map { it.mapField() }
)
