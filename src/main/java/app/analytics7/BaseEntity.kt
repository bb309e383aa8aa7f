/*
 * Declares the sealed root BaseEntity, which has no members of its own.
 */
package app.analytics7

sealed class BaseEntity
