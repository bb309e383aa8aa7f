/*
 * Binds the account graph navigator type to the shared abstract navigator, passing the nav
 * controller and current-graph providers straight through; it adds no behaviour.
 */
package app.account.graph

import app.navigation2.AbstractNavigator
import app.navigation9.NavControllerProvider
import graph.GraphProvider

internal class DefaultAccountGraph(
    navControllerObtainer: NavControllerProvider,
    currentGraphObtainer: GraphProvider,
) : AbstractNavigator(
    navControllerObtainer = navControllerObtainer,
    currentGraphObtainer = currentGraphObtainer,
), AccountGraphNavigator
