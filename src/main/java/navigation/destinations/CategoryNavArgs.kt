/*
 * Category route arguments: an Int id key and a String filter key.
 */
package navigation.destinations

import app.nav.args.ParamKey
import app.navigation.routes.ArgsRoute

object CategoryNavArgs : ArgsRoute() {
    val id= ParamKey<Int>("id", Int::class)
    val filter = ParamKey<String>("filter", String::class)
}
