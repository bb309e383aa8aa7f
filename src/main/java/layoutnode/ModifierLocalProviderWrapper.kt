package layoutnode

import p1.a_2
import p1.f0_2

/**
 * The [LayoutNodeWrapper] for [ModifierLocalProvider]s.
 */
internal class ModifierLocalProviderWrapper(
    wrapped: LayoutNodeWrapper,
    modifier: f0_2
) : ModifierNodeWrapper<f0_2>(wrapped, modifier) {
    override fun onAttach() {
        super.onAttach()

        // Runs after the superclass attach, then registers this wrapper with b0().
        layoutNode.b0().b(this)
    }

    /**
     * Collects provided modifier locals from the wrappers wrapped by this one,
     * up to and including the layout node's [Q] wrapper.
     */
    override fun collectProvidedLocals(): Set<a_2<*>> {
        val providedValues = mutableSetOf<a_2<*>>()
        var node: LayoutNodeWrapper? = wrapped
        // A null wrapped ends the walk if Q() is never reached.
        while (node != null) {
            providedValues += node.collectProvidedLocals()
            // The check follows the add, so Q()'s own locals are included and nothing beyond it.
            if (node == this.layoutNode.Q()) break
            node = node.wrapped
        }
        return providedValues
    }
}
