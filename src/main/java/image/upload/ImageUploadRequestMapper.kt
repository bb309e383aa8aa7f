/*
 * Turns a per-request image upload description into HTTP call parameters by joining it with fixed
 * base settings.
 */
package image.upload

import app.upload.ImageUploadHttpCallParams
import pipeline.Phase

internal class ImageUploadRequestMapper(
  private val basePath: String,
  private val baseUrlParams: Map<String, Any>,
  private val extraHeaders: Map<String, String>,
) : Phase<ImageUploadRequestParams, ImageUploadHttpCallParams> {
  override suspend fun process(
    input: ImageUploadRequestParams
  ): ImageUploadHttpCallParams {
    val path = basePath + input.path
    // Map plus keeps the right side on duplicate keys, so request parameters override base ones.
    val urlParams = baseUrlParams + input.urlParameters

    return ImageUploadHttpCallParams(
      fullPath = path,
      urlParameters = urlParams,
      imageBytes = input.imageBytes,
      extraHeaders = extraHeaders
    )
  }
}
