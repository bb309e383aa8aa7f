/*
 * Shared argument keys, an Int id and a String subSection, inherited by the section, article and
 * video arguments.
 */
package navigation.destinations

import app.nav.args.ParamKey
import app.navigation.routes.ArgsRoute

abstract class  BaseSectionDestination :ArgsRoute(){
    val id = ParamKey<Int>("id", Int::class)
    val subSection = ParamKey<String>("subSection", String::class)
}
