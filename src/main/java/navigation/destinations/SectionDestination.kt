/*
 * Section arguments, held as one shared object with the base id and subSection keys.
 */
package navigation.destinations

object SectionDestination: BaseSectionDestination()
