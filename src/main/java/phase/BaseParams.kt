package phase

/**
 * What every HTTP call phase is given: the full address, its query parameters and the headers
 * added to the request.
 */
abstract class BaseParams {
    abstract val fullPath: String
    /**
     * Each value is sent as a query parameter through its toString.
     */
    abstract val urlParameters: Map<String, Any>
    abstract val extraHeaders: Map<String, String>
}
