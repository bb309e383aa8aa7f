/*
 * Builds a subtitle line joined by " / " from a category title, an editor title and a formatted
 * date. The input comes either from a SubtitleSource or from raw arguments wrapped in one.
 */
package app.content2

import app.content.Editor
import app.dateformat.ShortDateFormatter

/**
 * durationSec is stored as modifyDateRaw, and SubtitleSource hands it back as durationSec.
 * buildSubtitle then formats it as a day-month-year date.
 */
fun subtitleOf(breadcrumbs: List<Category>, durationSec: Long?, mediaDescription: Editor?): String = buildSubtitle(object : SubtitleSource {
    override val breadcrumbs: List<Category> = breadcrumbs
    override val editor = mediaDescription
    override val modifyDateRaw = durationSec
})

fun buildSubtitle(source: SubtitleSource): String {
    val formattedDuration = source.durationSec?.let {
        ShortDateFormatter.formatDayMonthYear(it)
    }
    // The first part is never dropped, because it becomes an empty string when there are no
    // breadcrumbs. For example, no breadcrumbs and an editor titled A gives " / A".
    return listOfNotNull(
        source.breadcrumbs.firstOrNull()?.title ?: "",
        source.mediaDescription?.title,
        formattedDuration,
    ).joinToString(" / ")
}
