/*
 * Holds an optional error, a loading flag and an ElvaLia list, defaulting to null, false and
 * empty.
 */
package app.category3

import account.display.ElvaLia
import app.errorstate.ErrorState

data class UiState(
    val uiError:ErrorState?=null,
    val isLoading:Boolean=false,
    val categoryList:List<ElvaLia> = emptyList()
)
