package app.webview

class CompositeUrlHandler(private val handlers: List<UrlHandler>) : UrlHandler {
    override fun shouldOverrideUrl(url: String): Boolean {
        // Every handler sees the URL, even after an earlier one has claimed it.
        return handlers.fold(false) { acc, handler ->
            acc or handler.shouldOverrideUrl(url)
        }
    }

    /**
     * The builder passes its own list to the composite without copying, so handlers added after
     * build() still take part.
     */
    class Builder {
        private val handlers = ArrayList<UrlHandler>()

        fun addHandler(handler: UrlHandler) = handlers.add(handler)

        fun build() = CompositeUrlHandler(handlers)
    }
}
