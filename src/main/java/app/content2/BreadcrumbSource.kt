/*
 * Exposes an optional list of API category models as breadcrumbs for any implementer.
 */
package app.content2

import api.model2.CategoryApiModel

interface BreadcrumbSource {
    val breadcrumbs: List<CategoryApiModel>?
}
