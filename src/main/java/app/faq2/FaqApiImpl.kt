package app.faq2

import faq.model.Faq
import faq2.FaqService

public class FaqApiImpl(
  private val faqService: FaqService
) : FaqApi {
  /**
   * Delegates directly; errors from the service are not caught here.
   */
  public override suspend fun getFaq(): Faq {
    return faqService.getFaq()
  }
}
