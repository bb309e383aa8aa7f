/*
 * Video arguments, a singleton that shares the base id and subSection keys.
 */
package navigation.destinations

object VideoNavArgs : BaseSectionDestination()
