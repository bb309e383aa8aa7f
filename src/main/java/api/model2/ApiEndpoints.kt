/*
 * Declares four loaders, each returning an image model or null.
 */
package api.model2

import api.model.ImageApiModel

interface ApiEndpoints {
    fun loadFirst(): ImageApiModel?

    fun loadSecond(): ImageApiModel?

    fun loadThird(): ImageApiModel?

    fun loadFourth(): ImageApiModel?
}
