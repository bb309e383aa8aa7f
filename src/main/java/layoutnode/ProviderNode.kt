package layoutnode

import modifier.ModifierLocal
import modifier.ModifierLocalProvider

internal class ProviderNode<T>(
  wrapped: LayoutNodeWrapper,
  modifier: ModifierLocalProvider<T>
) : ModifierNodeWrapper<ModifierLocalProvider<T>>(wrapped, modifier) {
  @Suppress("UNCHECKED_CAST") // The key ensures we have the right type matching at runtime.
  override fun <V> findModifierLocal(modifierLocal: ModifierLocal<V>): V {
    val key = modifier.key
    // A matching key means this node supplies the value; any other key is looked up further along
    // the wrapped chain.
    return if (key == modifierLocal) modifier.value as V else super.findModifierLocal(modifierLocal)
  }
}
