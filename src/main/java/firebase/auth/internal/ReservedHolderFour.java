/*
 * Empty final class with no fields, methods or behavior of its own.
 */
package firebase.auth.internal;

public final class ReservedHolderFour
{
}
