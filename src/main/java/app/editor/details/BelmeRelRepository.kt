/*
 * Contract for loading BelmeRel details by numeric id; it suspends while the details are fetched.
 */
package app.editor.details

import app.editor2.BelmeRel

interface BelmeRelRepository {
    suspend fun getDetails(id: Int): BelmeRel
}
