/*
 * Three composable lambdas are built once through s0.c_2.c, each with its own fixed integer key.
 * contentSlot wraps AppTheme around emptyTextContent. emptyTextContent shows ForgotPasswordContent
 * with an empty string, null arguments and do-nothing callbacks. closeIconContent draws the close
 * drawable, sized by the spacing's icon size.
 */
package app.login.forgotpassword

import app.theme.AppTheme
import app.ui.widgets.getLocalSpacing
import h0.m0_2
import l0.i_2
import pl.swipeto.R
import w0.f_2
import z.g0_2
import z.o0_2

// Composable lambdas created once and shared, so recomposition reuses the same instances.
object ComposableSingletons {
    val contentSlot: (g0_2, i_2, Int) -> Unit =
        s0.c_2.c(583542864, false) { it: g0_2, composer: i_2, changed: Int
            ->
            if ((changed and 0x51) == 16 && composer.h()) {
                composer.H()
            } else {
                // The lambda reads emptyTextContent only when it runs, so declaring that field
                // below this one is fine.
                AppTheme(false, emptyTextContent, composer, 48, 1)
            }
        } as (g0_2, i_2, Int) -> Unit

    val emptyTextContent: (i_2, Int) -> Unit =
        s0.c_2.c(1188192673, false) { composer: i_2, changed: Int
            ->
            if ((changed and 0xb) == 2 && composer.h()) {
                composer.H()
            } else {
                ForgotPasswordContent(null, "", { }, null, { }, composer, 25008, 9)
            }
        } as (i_2, Int) -> Unit

    val closeIconContent: (i_2, Int) -> Unit =
        s0.c_2.c(2105319801, false) { composer: i_2, changed: Int
            ->
            if ((changed and 0xb) == 2 && composer.h()) {
                composer.H()
            } else {
                // The icon size comes from getLocalSpacing, so a change to the spacing values
                // resizes the icon.
                val modifier = o0_2.t(f_2.n0, composer.F(getLocalSpacing()).iconSize)
                m0_2.a(u1.c_2.c(R.drawable.ic_close, composer, 0), null, modifier, 0L, composer, 56, 8)
            }
        } as (i_2, Int) -> Unit
}
