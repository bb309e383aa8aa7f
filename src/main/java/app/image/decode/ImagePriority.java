/*
 * Three priority levels in ascending declaration order, with ordinals 0, 1 and 2.
 */
package app.image.decode;

public enum ImagePriority {

    LOW,

    MEDIUM,

    HIGH
}
