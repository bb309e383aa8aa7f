/*
 * Returns the account view model class name, checked non-null the way Dagger provider methods are.
 */
package app.continuewatching3;

public final class AccountViewModelKeyProvider implements g20.a_2 {
    public static String getKey() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AccountViewModelClassName.getClassName());
    }
}
