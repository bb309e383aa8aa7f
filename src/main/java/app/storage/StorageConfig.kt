package app.storage

/**
 * Names the key a store keeps its value under. A config overrides either form; each reads the
 * other.
 */
abstract class StorageConfig {
    /**
     * A subclass must override key or key(); with neither, each calls the other without end.
     */
    open val key: String
        get() = key()

    open fun key(): String = key
}
