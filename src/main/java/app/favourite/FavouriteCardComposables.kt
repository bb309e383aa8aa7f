/*
 * Holds placeholder composables for empty and loading states that render nothing.
 */
package app.favourite

import androidx.compose.runtime.Composable

object FavouriteCardComposables {

    val emptyStateContent: @Composable () -> Unit = {

    }

    val loadingContent: @Composable () -> Unit = {

    }
}
