/*
 * Resolves a CompareAgreements instance from a type name string, and may return null.
 */
package app.lookup

import app.compare.CompareAgreements

interface ServiceProvider {

    fun getService(typeName: String): CompareAgreements?
}
