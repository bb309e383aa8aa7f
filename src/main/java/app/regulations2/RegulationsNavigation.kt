/*
 * Navigation actions the regulations feature can request: open regulations or go back.
 */
package app.regulations2

interface RegulationsNavigation {

    fun openRegulations()

    fun goBack()
}
