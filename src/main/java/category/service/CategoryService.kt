package category.service

import app.category4.CategoryListApiService
import app.content2.Category
import mapper2.toDomainItem
import category.api.CategoryApiService

class CategoryService(
    private val categoryListApiService: CategoryListApiService,
    private val categoryApiService: CategoryApiService,
) {

    /**
     * Mapuje categoryModel.data list do category i zwraca list<category>
     */
    suspend fun getCategories(): List<Category> {
        // The OrThrow call lets API failures propagate to the caller instead of yielding an empty
        // list.
        val dataModel = categoryListApiService.getCategoriesOrThrow().data.items
        return dataModel.map { dataModel -> dataModel.toDomainItem() }
    }

    /**
     * Mapuje categoryModel.data.id do category i zwraca element category
     */
    suspend fun getCategoryById(id: Int): Category {
        // Throws on failure rather than returning null, so callers must handle the exception.
        val dataModel = categoryApiService.getCategoryByIdOrThrow(id).data
        return dataModel.toDomainItem()
    }
}
