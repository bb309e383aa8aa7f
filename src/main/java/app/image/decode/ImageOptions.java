/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package app.image.decode;

public class ImageOptions {}
