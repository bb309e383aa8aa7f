/*
 * Implements FaqApi by forwarding getFaq directly to FAQService.getFAQ.
 */
package app.faq2

import app.category.Category
import faq2.FAQService

public class FaqApiImpl(
  private val faqService: FAQService
) : FaqApi {
  public override suspend fun getFaq(): Category {
    return faqService.getFAQ()
  }
}
