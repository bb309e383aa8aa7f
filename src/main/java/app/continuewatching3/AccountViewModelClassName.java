/*
 * Returns a fixed, fully qualified view model class name as a string.
 */
package app.continuewatching3;

public final class AccountViewModelClassName {
    public static String getClassName() {
        return "co.dalmelor.tvpteen.android.ui.account.viewModel.AccountViewModel";
    }
}
