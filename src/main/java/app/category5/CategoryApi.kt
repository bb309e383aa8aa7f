/*
 * Suspending contract that fetches one category by id, possibly null, or the whole list.
 */
package app.category5

import app.content2.Category

public interface CategoryApi {
  public abstract suspend fun getCategory(categoryId: Int): Category?

  public abstract suspend fun getCategories(): List<Category>
}
