/*
 * Thin adapter that forwards getDetails unchanged to BelmeRelService.getBelmeRel, so any error
 * thrown there reaches the caller.
 */
package app.editor.details

import app.editor2.BelmeRel
import belmeRel.BelmeRelService

class BelmeRelRepositoryImpl(private val belmeRelService: BelmeRelService) :
    BelmeRelRepository {
    override suspend fun getDetails(id: Int): BelmeRel {
        return belmeRelService.getBelmeRel(id)
    }
}
