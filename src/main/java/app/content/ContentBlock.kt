/*
 * Sealed root of all block kinds, each exposing its items.
 */
package app.content

sealed class ContentBlock {
    abstract val items: List<ContentItem>
}
