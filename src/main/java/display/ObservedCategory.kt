package display

import account.display.ElvaLia
import app.content2.Category

/** A category as the follow list shows it, not yet followed. */
fun Category.toObservedCategory(): ElvaLia = ElvaLia(this, isObserved = false)
