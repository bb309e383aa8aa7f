/*
 * Adapts CategoryService to the CategoryApi contract by forwarding each call unchanged.
 */
package app.category5

import app.content2.Category
import category.service.CategoryService

public class CategoryApiImpl(
  private val categoryService: CategoryService
) : CategoryApi {
  public override suspend fun getCategory(categoryId: Int): Category? {
    // The interface's categoryId becomes the service's named id argument.
    return categoryService.getCategoryById(id = categoryId)
  }

  public override suspend fun getCategories(): List<Category> {
    return categoryService.getCategories()
  }
}
