/*
 * Declares the navigation actions: go back, open a section, or open a subsection.
 */
package navigation2

interface Navigator {
    fun goBack()
    fun navigateToSection(sectionId: Int)
    fun navigateToSubSection(sectionId: Int, subSection: String)
}
