package firebase

import qw.e_2

/**
 * The getter calls e_2.l() on every access; nothing is stored.
 */
val App.app: e_2
    get() = e_2.l()
