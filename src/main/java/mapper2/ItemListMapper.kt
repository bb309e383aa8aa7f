/*
 * Maps breadcrumbs to categories and gives an empty list when there are none.
 */
package mapper2

import app.content2.BreadcrumbSource
import app.content2.Category

internal fun BreadcrumbSource.toDomainItems(): List<Category> {
    return breadcrumbs?.map { it.toDomainItem() }
        ?: emptyList<Category>()
}
