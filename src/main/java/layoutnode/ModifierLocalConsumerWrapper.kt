package layoutnode

import p1.a_2
import p1.i0_2

/**
 * The [LayoutNodeWrapper] for [ModifierLocalConsumer]s.
 */
internal class ModifierLocalConsumerWrapper(
    wrapped: LayoutNodeWrapper,
    modifier: i0_2
) : ModifierNodeWrapper<i0_2>(wrapped, modifier) {
    override fun onDetach() {
        // Hands this wrapper to f2().V when it is detached.
        f2().V(this)
    }

    /**
     * Collects provided modifier locals from the wrappers wrapped by this one,
     * up to and including the layout node's [Q] wrapper.
     */
    override fun collectProvidedLocals(): Set<a_2<*>> {
        // A set, so a local provided by several wrappers appears once.
        val providedValues = mutableSetOf<a_2<*>>()
        var node: LayoutNodeWrapper? = wrapped
        while (node != null) {
            providedValues += node.collectProvidedLocals()
            // Checked after adding, so Q()'s own locals are included before stopping.
            if (node == this.layoutNode.Q()) break
            node = node.wrapped
        }
        return providedValues
    }
}
