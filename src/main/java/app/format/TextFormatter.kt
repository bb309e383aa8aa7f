/*
 * Abstract base whose list extension joins with ". ", so [a, b] gives "a. b".
 */
package app.format

public abstract class TextFormatter() {
  public final fun List<String>.joinWithPeriods(): String {
    val result: String = joinToString(". ")
    return result
  }

  public companion object
}
