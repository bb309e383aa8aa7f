/*
 * Wraps the Tag constructor, building a Tag from the given name.
 */
package tag

object TagFactory {
  fun create(name: String) = Tag(name)
}
