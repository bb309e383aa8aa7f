package io.util

import java.io.File

/**
 * Returns the extension of this file (not including the dot).
 *
 * The extension is considered to be the part of file name following the last dot separator.
 * If there is no dot in file name, then an empty string is returned.
 *
 * Examples:
 *
 * `File("file").extension == ""`
 * `File("file.txt").extension == "txt"`
 * `File("./file.txt/").extension == "txt"`
 * `File("/dir/file.with.ext").extension == "ext"`
 * `File("dir.with.suffix /").extension == "suffix "`
 */

public val File.extension: String
    get() {
        val name = this.name
        val lastDotIndex = name.lastIndexOf('.')
        // Only the last name component is checked, so dots in parent directories never count;
        // "archive.tar.gz" yields "gz".
        return if (lastDotIndex < 0) ""
        else name.substring(lastDotIndex + 1)
    }
