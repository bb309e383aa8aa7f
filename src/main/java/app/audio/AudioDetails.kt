package app.audio

import app.content.Editor
import app.content2.Category
import app.content2.ImageHolder
import app.content2.ImageSet
import app.content2.SubtitleSource

/**
 * Audio
 * @param id ID аудио
 * @param title Заголовок аудио
 * @param url Ссылка на аудио
 * @param playable Признак, что аудио можно воспроизводить
 * @param likesCount Количество лайков
 * @param commentsCount Количество комментариев
 * @param editor  Редактор
 * @param modifyDateRaw Дата изменения
 */
data class AudioDetails(
    val id: Int,
    val title: String,
    val url: String,
    override val images: ImageSet,
    val playable: Boolean,
    override val editor: Editor?,
    val likesCount: Int,
    val commentsCount: Int,
    override val breadcrumbs: List<Category>,
    override val modifyDateRaw: Long?,
    val comments: Boolean,
    val duration: Int,
    val webViewUrl: String,
    val audioUrl: String?
) : SubtitleSource, ImageHolder
