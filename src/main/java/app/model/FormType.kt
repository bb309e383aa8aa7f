/*
 * Seven form kinds, each carrying a human-readable Polish label in formName; every constant must
 * supply one.
 */
package app.model

enum class FormType(val formName: String) {
    LOGIN_FORM("formularz logowania"),
    REGISTER_FORM("formularz rejestracji"),
    CONTACT_FORM("formularz kontaktowy"),
    EDIT_PASSWORD_FORM("formularz edycji hasła"),
    EDIT_USER_DATA_FORM("formularz edycji danych użytkownika"),
    PASSWORD_REMINDER_FORM("formularz przypomnienia hasła"),
    SEARCH_FORM("formularz wyszukiwania");
}
