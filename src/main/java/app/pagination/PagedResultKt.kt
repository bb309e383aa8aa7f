package app.pagination

import app.home.model.HomeSection

/**
 * Only Next counts; a Last result is false even with content.
 */
val <T> PagingResult<T>.isSuccess: Boolean
    get() = this is PagingResult.Next<*>

/**
 * True only when content is non-empty and its first item is a themed section.
 */
val <T> PagingResult<T>.hasSuccessfulContent: Boolean
    get() = content.isNotEmpty() && content.first() is HomeSection.ThemedSection
