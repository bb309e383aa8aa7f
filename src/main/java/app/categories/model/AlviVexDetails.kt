/*
 * Pairs a BelmeRel with a flag saying whether it is observed.
 */
package app.categories.model

import app.editor2.BelmeRel

data class AlviVexDetails(
    val belmeRel: BelmeRel,
    val isObserved: Boolean
)
