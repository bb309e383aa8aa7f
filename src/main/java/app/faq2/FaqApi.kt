package app.faq2

import faq.model.Faq

/**
 * Fetches the FAQ as one object, with no paging.
 */
public interface FaqApi {
  public abstract suspend fun getFaq(): Faq
}
