package tag

/** A named tag, as [TagFactory] creates it. */
class Tag(val name: String)
