/*
 * Hashes a DataSpec by its string form, so specs with equal string forms get equal hashes.
 */
package app.download

import com.google.android.exoplayer2.upstream.DataSpec

val DataSpec.hash: Int
    get() = toString().hashCode()
