/*
 * Returns true for any non-null string, whatever its content, and false only for null.
 */
package validation

fun isPresent(value: String?) = value != null
