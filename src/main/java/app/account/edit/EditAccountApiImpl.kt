package app.account.edit

import editaccount.service.EditAccountService
import feedback.Feedback

public class EditAccountApiImpl(
  private val editAccountService: EditAccountService
) : EditAccountApi {
  /**
   * Arguments are passed by position, so the order first name, last name, phone must match the
   * service.
   */
  public override suspend fun editAccount(
    name: String,
    secondName: String,
    phoneNumber: String
  ): Feedback {
    return editAccountService.editAccount(name, secondName, phoneNumber)
  }
}
