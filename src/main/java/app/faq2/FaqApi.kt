/*
 * Suspending contract that loads the FAQ, modelled as a single Category.
 */
package app.faq2

import app.category.Category

public interface FaqApi {
  public abstract suspend fun getFaq(): Category
}
