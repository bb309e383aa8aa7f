/*
 * Caches each KClass's name, as computed by Koin's platform tools, in a map so that repeated
 * typeName calls skip the lookup.
 */
package app.type.names

import org.koin.mp.KoinPlatformTools as PlatformTools
import kotlin.reflect.KClass

private val cache: MutableMap<KClass<*>, String> = PlatformTools.safeHashMap()

fun KClass<*>.typeName(): String {
  // A miss computes the name and stores it, and later calls return the stored value.
  return cache[this] ?: computeTypeName()
}

private fun KClass<*>.computeTypeName(): String {
  val typeName = PlatformTools.getClassName(this)
  cache[this] = typeName
  return typeName
}
