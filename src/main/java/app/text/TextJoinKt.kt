/*
 * Joins the non-empty strings with ", ", so [a, "", b] yields "a, b".
 */
package app.text

public fun List<String>.joinNonEmpty(): String {
  val filtered: List<String> = filter({ it.length > 0 })
  val result: String = filtered.joinToString(", ")
  return result
}
