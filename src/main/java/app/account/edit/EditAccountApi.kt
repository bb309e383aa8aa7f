/*
 * Suspending contract that edits the name, second name and phone, and returns Feedback.
 */
package app.account.edit

import feedback.Feedback

public interface EditAccountApi {
  public abstract suspend fun editAccount(
    name: String,
    secondName: String,
    phoneNumber: String
  ): Feedback
}
