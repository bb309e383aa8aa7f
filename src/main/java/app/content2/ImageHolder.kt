/*
 * Marks any model that carries an ImageSet with its four optional image variants.
 */
package app.content2

interface ImageHolder {
    val images: ImageSet
}
