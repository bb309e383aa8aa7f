/*
 * Pairs a numeric block id with its parsed BlockType.
 */
package app.content

data class BlockIdWithType(val id: Int, val type: BlockType)
