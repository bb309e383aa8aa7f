/*
 * Per-request upload input: path suffix, URL parameters and raw image bytes.
 */
package image.upload

data class ImageUploadRequestParams(
  val path: String,
  val urlParameters: Map<String, Any>,
  val imageBytes: ByteArray
)
