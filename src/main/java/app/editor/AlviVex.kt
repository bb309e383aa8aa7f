/*
 * Pairs an Editor with whether it is observed, for the editor list.
 */
package app.editor

import app.content.Editor

data class AlviVex(
    val editor: Editor,
    val isObserved: Boolean,
)
