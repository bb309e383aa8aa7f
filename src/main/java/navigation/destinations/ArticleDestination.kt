/*
 * Article route registered as "article" in the given graph; it builds a fresh ArticleNavArgs per
 * instance and reports the article-details analytics screen.
 */
package navigation.destinations

import app.model.ScreenType
import app.navigation.routes.NavigationGraph
import app.navigation.routes.ProvidedRoute

class ArticleDestination(navigationGraph: NavigationGraph):ProvidedRoute<ArticleNavArgs>("article",navigationGraph),AnalyticsScreenProvider{
    override val route = ArticleNavArgs()
    override val analyticsScreen = ScreenType.ARTICLE_DETAILS
}
