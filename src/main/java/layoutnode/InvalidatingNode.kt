/*
 * Runs a modifier's invalidation callback under snapshot read observation, so it reruns whenever
 * the modifier locals it read change. Attaching and detaching each trigger a run, and reads
 * resolve through findModifierLocal.
 */
package layoutnode

import modifier.ModifierLocal
import modifier.ModifierLocalObserver
import modifier.ModifierLocalReadScope

internal class InvalidatingNode(
  wrapped: LayoutNodeWrapper,
  modifier: ModifierLocalObserver
) : ModifierNodeWrapper<ModifierLocalObserver>(wrapped, modifier),
  ModifierLocalReadScope {
  override fun onAttach() {
    super.onAttach()
    invalidate()
  }

  override fun onDetach() {
    super.onDetach()
    invalidate()
  }

  override fun <T> ModifierLocal<T>.read(): T {
    return findModifierLocal(this)
  }

  fun invalidate() {
    if (!isAttached) return
    layoutNode.requireOwner().snapshotObserver.observeReads(
      target = this,
      onChanged = onReadsChanged,
      block = { modifier.onInvalidated(this) }
    )
  }

  private object Invalidator : (InvalidatingNode) -> Unit {
    override fun invoke(node: InvalidatingNode) {
      node.invalidate()
    }
  }

  internal companion object {
    /**
     * A single shared callback object, so every node passes the same onChanged instance to
     * observeReads.
     */
    val onReadsChanged: (InvalidatingNode) -> Unit = Invalidator
  }
}
