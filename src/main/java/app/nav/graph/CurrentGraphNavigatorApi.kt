/*
 * Separate contract name for the current-graph navigator, adding nothing to Navigator.
 */
package app.nav.graph

import app.navigation2.Navigator

interface CurrentGraphNavigatorApi : Navigator
