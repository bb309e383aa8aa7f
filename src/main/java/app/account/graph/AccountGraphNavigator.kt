/*
 * Marker navigator type for the account graph; it adds no members.
 */
package app.account.graph

import app.navigation2.Navigator

interface AccountGraphNavigator : Navigator
