package app.download

import gt.j_2

val j_2.hash: Int
    get() = toString().hashCode()
