package app.nav.args

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * An implementation of [ParamSetter] that collects parameters in a map.
 * This map can be converted to an Android Bundle.
 */
class ParamBundle : ParamSetter {
    val params: MutableMap<String, Any?> = mutableMapOf()

    override fun <T : Any> set(paramKey: ParamKey<T>, value: T) {
        params[paramKey.key] = value
    }

    fun toBundle(): Bundle {
        // Each map entry becomes one Bundle pair; setting the same key twice keeps only the last
        // value.
        return bundleOf(*params.toList().toTypedArray())
    }
}
