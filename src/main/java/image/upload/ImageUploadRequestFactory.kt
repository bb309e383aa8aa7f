/*
 * Exposes the internal image upload mapper as a Phase, so callers outside the module get it
 * through this factory.
 */
package image.upload

import app.upload.ImageUploadHttpCallParams
import pipeline.Phase

object ImageUploadRequestFactory {
  fun create(
    basePath: String,
    baseUrlParams: Map<String, Any>,
    extraHeaders: Map<String, String>
  ): Phase<ImageUploadRequestParams, ImageUploadHttpCallParams> {
    return ImageUploadRequestMapper(
      basePath = basePath,
      baseUrlParams = baseUrlParams,
      extraHeaders = extraHeaders
    )
  }
}
