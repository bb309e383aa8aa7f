/*
 * Builds a text input composable. TextField fills in defaults for modifier, enabled and
 * visualTransformation, sizes the field from LayoutRatios and the enabled-dependent helpers at the
 * bottom, and passes value, onValueChange and a decoration lambda to f0.b_2.b. An integer, dirty,
 * holds one 3-bit group per parameter that decides whether the whole body is skipped, and those
 * groups are shifted and handed on to inner calls. The decoration lambda draws a bordered, padded
 * container, shows the hint while value is empty, then places the inner field. Afterwards a
 * restart lambda is registered that calls TextField again with the resolved values.
 */
package app.ui.widgets

import androidx.compose.ui.platform.g1_2
import androidx.compose.ui.platform.n0_2
import androidx.compose.ui.platform.q1_2
import androidx.compose.ui.platform.y1_2

import app.screen.AspectRatios
import app.screen.LayoutRatios
import app.theme.ColorPalette

import c2.l0_2

import h0.g2_2
import h0.q0_2

import l0.b1_2
import l0.d1_2
import l0.x1_2

import z.o0_2

fun TextField(
    modifier: w0.f_2,
    enabled: Boolean,
    visualTransformation: l0_2,
    hint: String,
    value: String,
    onValueChange: (String) -> Unit,
    composer: l0.i_2,
    changed: Int,
    defaultMask: Int
) {
    // Groups sit at bits 1-3 (modifier), 4-6 (enabled), 7-9 (transformation), 10-12 (hint), 13-15
    // (value) and 16-18 (onValueChange), and bit 0 comes straight from changed. For each group, a
    // true check result sets the middle bit (4, 32, 256...) and a false one sets the low bit (2,
    // 16, 128...).
    var dirty = changed
    val composer2 = composer.g(426398063)
    val modifierDefault = defaultMask and 1
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composer2.O(modifier)) 4 else 2) or changed
    }
    var currentEnabled = enabled
    if ((changed and 0x70) == 0) {
        // The enabled group is checked only when enabled is not defaulted, so a defaulted enabled
        // always adds 16.
        dirty = dirty or (if ((defaultMask and 2) == 0 && composer2.a(enabled)) 32 else 16)
    }
    val transformationDefault = defaultMask and 4
    var currentTransformation = visualTransformation
    if (transformationDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer2.O(visualTransformation)) 256 else 128)
    }
    if ((defaultMask and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composer2.O(hint)) 2048 else 1024)
    }
    if ((defaultMask and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composer2.O(value)) 16384 else 8192)
    }
    if ((defaultMask and 0x20) != 0) {
        dirty = dirty or 196608
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (composer2.O(onValueChange)) 131072 else 65536)
    }
    // Skipping needs bit 0 clear and, in every group, the low bit set and the high bit clear. For
    // example, a defaulted modifier adds 6 (binary 110) and passes, while a true O(modifier) adds
    // 4 (binary 100) and forces the body to run.
    if ((0x5b6db and dirty) == 74898 && composer2.h()) {
        composer2.H()
    } else {
        composer2.A()
        // The restart lambda passes changed or 1. On that path, if J() is false, the values passed
        // in are kept, because they already hold the resolved defaults.
        if ((changed and 1) != 0 && !composer2.J()) {
            composer2.H()
            if ((defaultMask and 2) != 0) {
                dirty = dirty and 0x70.inv()
            }
        } else {
            if (modifierDefault != 0) {
                currentModifier = w0.f_2.n0
            }
            if ((defaultMask and 2) != 0) {
                // When enabled is defaulted, it becomes the result of AspectRatios.isTablet, so
                // every size below follows that result.
                currentEnabled = AspectRatios.isTablet(composer2, 0)
                dirty = dirty and 0x70.inv()
            }
            if (transformationDefault != 0) {
                currentTransformation = l0_2.a.c()
            }
        }
        composer2.s()
        val keyboardController: q1_2? = g1_2.a_5.b(composer2, 8)
        val focusRequester: z0.g_2 = composer2.F(n0_2.f())
        // Moves the enabled group from bits 4-6 into bits 1-3, the first-parameter position that
        // the three size calls expect.
        val enabledDirty = (dirty shr 3) and 0xe
        val contentWidthRatio = LayoutRatios.contentWidthRatio(currentEnabled, composer2, enabledDirty)
        val contentWidth = o0_2.m(currentModifier, contentWidthRatio)
        // The result is used as the field's height in boxModifier: 38 when currentEnabled is true,
        // otherwise 34.
        val fieldHeight = verticalPadding(currentEnabled, composer2, enabledDirty)
        val boxModifier = o0_2.o(contentWidth, fieldHeight)
        val baseStyle: x1.a0_2 = composer2.F(g2_2.d())
        val materialTheme = q0_2.a
        val textColor = materialTheme.a(composer2, 8).g()
        val fontSize = labelFontSize(currentEnabled, composer2, enabledDirty)
        val textColorStyle = x1.a0_2.c(
            baseStyle,
            textColor,
            fontSize,
            null, null, null, null, null, 0L, null, null, null,
            0L, null, null, null, null, 0L, null, 262140, null
        )
        val secondaryColor = b1.g1_2(materialTheme.a(composer2, 8).g(), null)
        val keyboardOptions = f0.w_2(0, false, 0, c2.l_2.b.b(), 7, null)

        // The keyboard action clears focus and hides the soft keyboard
        val keyboardActions = f0.v_2(
            {
                z0.g_2.a_2.a(focusRequester, false, 1, null)
                keyboardController?.a()
            },
            null, null, null, null, null, 62, null
        )

        val textField = s0.c_2.b(composer2, -627439610, true) { innerTextField: (l0.i_2, Int) -> Unit, composer3: l0.i_2, changed3: Int ->
            var innerDirty = changed3
            if ((innerDirty and 0xe) == 0) {
                innerDirty = innerDirty or (if (composer3.O(innerTextField)) 4 else 2)
            }
            // 0x5b keeps bits 0, 1, 3, 4 and 6. Equality with 18 needs bits 1 and 4 set and the
            // others clear, so a true O(innerTextField), which adds 4, prevents the skip.
            if ((innerDirty and 0x5b) == 18 && composer3.h()) {
                composer3.H()
            } else {
                val alignments = w0.a_2.a
                val rowVerticalAlignment = alignments.i()
                composer3.w(693286680)
                val rowModifier = w0.f_2.n0
                val rowMeasurePolicy = z.l0_2.b(z.c_2.a.f(), rowVerticalAlignment, composer3, 48)
                composer3.w(1376089394)
                val density: j2.d_2 = composer3.F(n0_2.e())
                val layoutDirection: j2.q_2 = composer3.F(n0_2.j())
                val viewConfiguration: y1_2 = composer3.F(n0_2.n())
                val nodeCompanion = r1.a_2.l0
                val rowFactory = nodeCompanion.a()
                val mutableState = p1.u_2.a(rowModifier)
                if (composer3.i() !is l0.e_2) {
                    l0.h_2.c()
                }
                composer3.C()
                if (composer3.f()) {
                    composer3.l(rowFactory)
                } else {
                    composer3.n()
                }
                composer3.D()
                val rowUpdater = x1_2.a(composer3)
                x1_2.b(rowUpdater, rowMeasurePolicy, nodeCompanion.d())
                x1_2.b(rowUpdater, density, nodeCompanion.b())
                x1_2.b(rowUpdater, layoutDirection, nodeCompanion.c())
                x1_2.b(rowUpdater, viewConfiguration, nodeCompanion.f())
                composer3.c()
                mutableState(d1_2.a(d1_2.b(composer3)), composer3, 0)
                composer3.w(2058660585)
                composer3.w(-678309503)
                // The bordered container fills the width via o0_2.l, has a 1-wide border in
                // ColorPalette.borderColor() with corners of 4, and only its start edge is padded
                // by 12, because mask 14 leaves the other three paddings at their defaults.
                val columnModifier = z.e0_2.m(
                    w.d_2.g(o0_2.l(rowModifier, 0.0f, 1, null), j2.g_2.i(1), ColorPalette.borderColor(), e0.g_2.c(j2.g_2.i(4))),
                    j2.g_2.i(12), 0.0f, 0.0f, 0.0f, 14, null
                )
                val boxAlignment = alignments.h()
                composer3.w(733328855)
                val boxMeasurePolicy = z.g_2.i(boxAlignment, false, composer3, 6)
                composer3.w(1376089394)
                val density2: j2.d_2 = composer3.F(n0_2.e())
                val layoutDirection2: j2.q_2 = composer3.F(n0_2.j())
                val viewConfiguration2: y1_2 = composer3.F(n0_2.n())
                val boxFactory = nodeCompanion.a()
                val mutableState2 = p1.u_2.a(columnModifier)
                if (composer3.i() !is l0.e_2) {
                    l0.h_2.c()
                }
                composer3.C()
                if (composer3.f()) {
                    composer3.l(boxFactory)
                } else {
                    composer3.n()
                }
                composer3.D()
                val boxUpdater = x1_2.a(composer3)
                x1_2.b(boxUpdater, boxMeasurePolicy, nodeCompanion.d())
                x1_2.b(boxUpdater, density2, nodeCompanion.b())
                x1_2.b(boxUpdater, layoutDirection2, nodeCompanion.c())
                x1_2.b(boxUpdater, viewConfiguration2, nodeCompanion.f())
                composer3.c()
                mutableState2(d1_2.a(d1_2.b(composer3)), composer3, 0)
                composer3.w(2058660585)
                composer3.w(-2137368960)
                composer3.w(-1115154712)
                // Hint shown while the field is empty
                if (value.length == 0) {
                    // (dirty shl 6) and 0x70000 moves the hint group from bits 10-12 to bits
                    // 16-18, the slot ParagraphText reads for the hint argument. The hint is drawn
                    // at textSize, which follows currentEnabled.
                    ParagraphText(
                        null,
                        0,
                        0,
                        q0_2.a.a(composer3, 8).g(),
                        null,
                        hint,
                        textSize(currentEnabled, composer3, (dirty shr 3) and 0xe),
                        0L,
                        null,
                        composer3,
                        (dirty shl 6) and 0x70000,
                        407
                    )
                }
                // This closing sequence holds nine N calls for the nine w calls above, in reverse
                // order, and two r calls for the two C/D node blocks. Adding or moving a call on
                // either side must keep them paired.
                composer3.N()
                innerTextField(composer3, innerDirty and 0xe)
                composer3.N()
                composer3.N()
                composer3.r()
                composer3.N()
                composer3.N()
                composer3.N()
                composer3.N()
                composer3.r()
                composer3.N()
                composer3.N()
            }
        }
        // After the shift, value's group sits in bits 1-3 and onValueChange's in bits 4-6,
        // matching the masks 0xe and 0x70 in the call below. The second flag word likewise shifts
        // the transformation group from bits 7-9 to bits 1-3.
        val valueDirty = dirty shr 12
        f0.b_2.b(
            value,
            onValueChange,
            boxModifier,
            false, false, textColorStyle,
            keyboardOptions,
            keyboardActions,
            true, 0,
            currentTransformation,
            null, null,
            secondaryColor,
            textField,
            composer2,
            0x6000000 or (valueDirty and 0xe) or (valueDirty and 0x70) or (f0.v_2.h shl 21),
            ((dirty shr 6) and 0xe) or 0x6000,
            6680
        )
    }
    val scopeUpdateScope: b1_2? = composer2.j()
    if (scopeUpdateScope != null) {
        // The lambda passes currentModifier, currentEnabled and currentTransformation instead of
        // the original arguments, so defaults resolved in this pass are reused on restart.
        scopeUpdateScope.a { composer3, _ ->
            TextField(currentModifier, currentEnabled, currentTransformation, hint, value, onValueChange, composer3, changed or 1, defaultMask)
        }
    }
}

fun labelFontSize(enabled: Boolean, composer: l0.i_2, changed: Int): Long {
    composer.w(100255245)
    // With enabled true the size is 12, otherwise 11. This is the only place these values are set,
    // and both labelFontSize and textSize return it.
    val size = if (enabled) j2.s_2.e(12) else j2.s_2.e(11)
    composer.N()
    return size
}

fun textSize(enabled: Boolean, composer: l0.i_2, changed: Int): Long {
    return labelFontSize(enabled, composer, changed)
}

/**
 * The w and N calls wrap the choice, like in labelFontSize, so each call opens and closes exactly
 * one group.
 */
fun verticalPadding(enabled: Boolean, composer: l0.i_2, changed: Int): Float {
    composer.w(345334799)
    val padding = if (enabled) j2.g_2.i(38) else j2.g_2.i(34)
    composer.N()
    return padding
}
