package app.feed

/**
 * The image aspect ratio a tile asks for.
 */
enum class FeedItemRef {
    /**
     * Ratios are width by height; IMAGE_9_X_16 is the only portrait one.
     */
    IMAGE_16_X_9,
    IMAGE_16_X_7,
    IMAGE_16_X_12,
    IMAGE_9_X_16
}
