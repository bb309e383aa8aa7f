/*
 * Article arguments reuse the id and subSection keys from BaseSectionDestination.
 */
package navigation.destinations

class ArticleNavArgs : BaseSectionDestination()
