package app.faq2

import api.ApiClientService
import app.common.koin.CommonKoin
import org.koin.core.annotation.KoinInternalApi
import faq2.FAQService

public object FaqApiFactory {
// The API service gets its client from a fresh dependency lookup.
@OptIn(KoinInternalApi::class)
public fun create(): FaqApi {
  // Only one API service is needed, so there is a single client lookup.
  val faqService: FAQService = FAQService(faqApiService =
      app.faq.FAQApiService(apiClientService =
      CommonKoin().getKoin().scopeRegistry.rootScope.get(ApiClientService::class, null, null)))
  val result: FaqApiImpl = FaqApiImpl(faqService = faqService)
  return result
}
}
