package app.nav.destinations

/**
 * Navigation actions on the app.
 */
interface NavActions {
    /**
     * Navigate to the given section.
     *
     * @param sectionId section ID
     * @param subSection sub-section of the section
     */
    fun openSection(sectionId: Int, subSection: String)
    /**
     * Navigate to the app's home destination, without parameters.
     */
    fun openHome()
}
