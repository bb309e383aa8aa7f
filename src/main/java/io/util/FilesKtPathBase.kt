/*
 * Declares no members of its own; only extends FilesKtBase.
 */
package io.util

public open class FilesKtPathBase : FilesKtBase()
