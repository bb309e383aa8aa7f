package app.format2

/**
 * A selectable stream format, shown to the viewer by its label.
 */
interface MediaFormat {
    /**
     * Only the label is exposed; nothing here identifies the stream.
     */
    val label: String
}
