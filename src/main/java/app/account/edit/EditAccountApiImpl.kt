package app.account.edit

import editaccount.service.EditAccountService
import feedback.Feedback

public class EditAccountApiImpl(
  private val editAccountService: EditAccountService
) : EditAccountApi {
  /**
   * Arguments are passed by position, so the order email, firstName, lastName must match the
   * service.
   */
  public override suspend fun editAccount(
    email: String,
    firstName: String,
    lastName: String
  ): Feedback {
    return editAccountService.editAccount(email, firstName, lastName)
  }
}
