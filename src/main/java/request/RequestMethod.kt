/*
 * Pairs each request method with its Ktor HttpMethod.
 */
package request

import io.ktor.http.HttpMethod

enum class RequestMethod(val httpMethod: HttpMethod) {
    Get(HttpMethod.Get),
    Post(HttpMethod.Post),
    Put(HttpMethod.Put),
    Delete(HttpMethod.Delete),
}
