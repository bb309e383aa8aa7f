/*
 * Empty object used as the receiver for the app extension property.
 */
package firebase

object App { }
