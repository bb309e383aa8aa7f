/*
 * An argument object holding one Boolean key that says whether configuration follows the register
 * step.
 */
package navigation.destinations

import app.nav.args.ParamKey
import app.navigation.routes.ArgsRoute

object RegisterStepDestination : ArgsRoute() {
    val configurationAfterRegisterStepKey = ParamKey<Boolean>("isConfigurationAfterRegisterStep", Boolean::class)
}
