/*
 * Contract for types that supply a String value on demand.
 */
package tag

interface ValueProvider{

    fun getValue(): String

}
