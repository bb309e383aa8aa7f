/*
 * Declares no members of its own; only extends FilesKtPathBase.
 */
package io.util

public open class FilesKtTreeBase : FilesKtPathBase()
