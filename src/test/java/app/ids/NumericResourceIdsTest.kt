/*
 * Checks by reflection that every static int field of seven holder classes is the id of a
 * "pl.swipeto" resource whose type is the one paired with the class and whose name is the field's
 * name. A total count pins how many fields are checked, so adding or removing a field means
 * changing the expected number.
 */
package app.ids

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Modifier

/** The ids written as numbers in the code name the resources of the same name in the built app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NumericResourceIdsTest {
    @Test
    fun everyNumericIdResolvesToTheResourceOfItsName() {
        val resources = ApplicationProvider.getApplicationContext<Application>().resources
        // Each holder class is mapped to the resource type its fields must name: view ids,
        // drawables or strings.
        val holders = mapOf(
            ViewIds::class.java to "id", app.ids2.ViewIds::class.java to "id", io.IdResources::class.java to "id",
            app.res.DrawableIds::class.java to "drawable", app.resources2.DrawableIds::class.java to "drawable",
            io.DrawableResources::class.java to "drawable", app.resources2.StringIds::class.java to "string",
        )
        var checked = 0
        for ((holder, type) in holders) {
            // Only static Int fields are read, so getInt(null) needs no instance.
            for (field in holder.declaredFields.filter { Modifier.isStatic(it.modifiers) && it.type == Int::class.java }) {
                val id = field.getInt(null)
                // getResourceName throws Resources.NotFoundException for an id that is not in the
                // app. A wrong type or name shows up as a mismatch, with the field named in the
                // message.
                assertEquals("${holder.name}.${field.name}", "pl.swipeto:$type/${field.name}", resources.getResourceName(id))
                checked++
            }
        }
        // Guards against the filter silently matching fewer fields. The seven holders must yield
        // exactly 1259 checks.
        assertEquals(1259, checked)
    }
}
