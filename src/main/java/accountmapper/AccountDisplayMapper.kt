package accountmapper

import account.display.AccountDisplayData
import app.account.Account

/** The account's fields as the account screen shows them. */
fun Account.toAccountDisplayData(): AccountDisplayData =
    AccountDisplayData(firstName, lastName, email, phone, profileImage)
