/*
 * Declares the two navigation actions, opening an item or a category by id.
 */
package app.navigation8

interface Navigator {
  fun openItem(id: Int)
  fun openCategory(id: Int)
}
