/*
 * Navigator for whichever graph the GraphProvider supplies; all of its behaviour is inherited from
 * AbstractNavigator.
 */
package app.nav.graph

import app.navigation2.AbstractNavigator
import app.navigation9.NavControllerProvider
import graph.GraphProvider

class CurrentGraphNavigator(
    navControllerObtainer: NavControllerProvider,
    currentGraphObtainer: GraphProvider,
) : AbstractNavigator(
    navControllerObtainer = navControllerObtainer,
    currentGraphObtainer = currentGraphObtainer,
), CurrentGraphNavigatorApi
