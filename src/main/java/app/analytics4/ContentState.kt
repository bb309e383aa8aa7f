package app.analytics4

import app.content.Editor

/**
 * The ids and the editor stay null until the content is known.
 */
abstract class ContentState{
    abstract val editor:Editor?
    abstract val editorId:Int?
    abstract val id:Int?
    abstract val isEditorObserved:Boolean
    abstract val isLiked:Boolean
}
