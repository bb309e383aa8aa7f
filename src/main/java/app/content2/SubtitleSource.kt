/*
 * Supplies the subtitle inputs. mediaDescription and durationSec return editor and modifyDateRaw
 * unless an implementer overrides them.
 */
package app.content2

import app.content.Editor

interface SubtitleSource {
    val breadcrumbs: List<Category>
    val editor: Editor?
    val modifyDateRaw: Long?
    val mediaDescription: Editor? get() = editor
    val durationSec: Long? get() = modifyDateRaw
}
