/*
 * Enumerates footer links, each constant carrying a label string returned by getTypeName.
 */
package app.analytics7

enum class FooterLink(private val typeName: String) {
    EDITORS("Redakcja"),
    CONTACT("Kontakt"),
    PRIVACY_POLICY("Polityka prywatności"),
    FAQ("FAQ"),
    REGULATIONS("Regulamin"),
    ;

    fun getTypeName() = typeName
}
