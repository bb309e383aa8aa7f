/*
 * On each call, reads the graph from the GraphProvider and converts it to a SectionType via
 * SectionMapper.
 */
package app.mapping2

import app.model.SectionType
import app.section.SectionMapper
import graph.GraphProvider

class CurrentGraphProvider(
    private val currentGraphObtainer: GraphProvider
) {
    fun getCurrentGraph(): SectionType = with(SectionMapper) {
        currentGraphObtainer.getGraph().toSection()
    }
}
