package faq2

import app.category.Category
import app.category.toCategory
import app.faq.FaqApiService

class FAQService(
    private val faqApiService: FaqApiService
) {

    /**
     * Fetches the FAQ and converts the response data into one Category.
     */
    suspend fun getFAQ(): Category {
        val response = faqApiService.fetchFaq()
        return response.data.toCategory()
    }
}
