/*
 * Lists the block layouts, each mapped to its exact raw string.
 */
package app.content

enum class BlockType(val rawType: String) {
    BLOCK_DRIVER("BLOCK-DRIVER"),
    BLOCK_SMALL_3("BLOCK-SMALL-3"),
    BLOCK_BIG_1("BLOCK-BIG-1"),
    BLOCK_GRID("BLOCK-GRID"),
    BLOCK_1_PLUS_2("BLOCK-1+2");

    companion object
}
