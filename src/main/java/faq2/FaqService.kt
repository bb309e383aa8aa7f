/*
 * Fetches the FAQ through the API service and converts the response's data into a Category.
 */
package faq2

import app.category.Category
import app.category.toCategory
import app.faq.FAQApiService

class FAQService(
    private val faqApiService: FAQApiService
) {

    suspend fun getFAQ(): Category {
        val response = faqApiService.getFAQ()
        return response.data.toCategory()
    }
}
