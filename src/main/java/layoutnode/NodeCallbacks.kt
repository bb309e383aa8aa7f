/*
 * Declares the callbacks a node receives when its bounds, density, modifier locals, layout
 * direction or view configuration change. The companion holds two-argument lambdas that each route
 * one new value to the matching callback. This lets any of them be passed as a function value that
 * takes the callbacks and that value.
 */
package layoutnode

import androidx.compose.ui.platform.y1_2

interface NodeCallbacks {

    fun onBoundsChange(bounds: w0.f_2)

    fun onDensityChange(density: j2.d_2)

    fun onModifierLocalChange(modifierLocalSet: p1.a0_2)

    fun onLayoutDirectionChange(layoutDirection: j2.q_2)

    fun onViewConfigurationChange(viewConfiguration: y1_2)

    companion object Setters {

        val rectSetter: (
            NodeCallbacks, w0.f_2
        ) -> Unit = { callbacks, rect -> callbacks.onBoundsChange(rect) }

        val densitySetter: (
            NodeCallbacks, j2.d_2
        ) -> Unit = { callbacks, density -> callbacks.onDensityChange(density) }

        val modifierSetter: (
            NodeCallbacks, p1.a0_2
        ) -> Unit = { callbacks, modifier -> callbacks.onModifierLocalChange(modifier) }

        val layoutDirectionSetter: (
            NodeCallbacks, j2.q_2
        ) -> Unit = { callbacks, layoutDirection ->
            callbacks.onLayoutDirectionChange(layoutDirection)
        }

        val viewConfigurationSetter: (
            NodeCallbacks, y1_2
        ) -> Unit = { callbacks, viewConfiguration ->
            callbacks.onViewConfigurationChange(viewConfiguration)
        }

        // Obtained once, when the companion initializes, from an external call.
        val factory: () -> NodeCallbacks = r1.k_2.O.a()
    }
}
