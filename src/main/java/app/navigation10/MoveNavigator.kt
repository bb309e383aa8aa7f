/*
 * Navigation contract: open a category or an article by position, or go back.
 */
package app.navigation10

interface MoveNavigator  {
    fun moveToCategory(position:Int)
    fun navigateBack()
    fun moveToNewsDetails(position:Int,url:String? = null)
}
