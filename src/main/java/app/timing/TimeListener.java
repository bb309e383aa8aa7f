/*
 * Callback contract with a single method that receives a time value as a long.
 */
package app.timing;

public interface TimeListener {
  void onTime(long time);
}
