/*
 * Groups one content item's screen, type and name with its optional category, length, author and
 * year.
 */
package app.analytics4

import app.model.ContentType2
import app.model.ScreenType

data class ContentEventData(
    val screen:ScreenType,
    val type: ContentType2,
    val name:String,
    val mainCategory:String?,
    val length:Int?,
    val author:String?,
    val publicationYear:Long?
)
