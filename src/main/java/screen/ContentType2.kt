/*
 * Content kinds, each carrying a Polish label in typeName.
 */
package screen

enum class ContentType2(val typeName: String) {
    ACCOUNT("konto"),
    CONTENT("treść"),
    ;
}
