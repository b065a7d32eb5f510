package app.core

/**
 * The languages the app offers. code is the locale language code stored in the preferences.
 */
enum class AppLanguage(
    val code: String,
    val shortName: String,
    val nativeName: String,
    val englishName: String,
    val flag: String,
) {
    ENGLISH("en", "EN", "English", "English", "\uD83C\uDDEC\uD83C\uDDE7"),
    SPANISH("es", "ES", "Español", "Spanish", "\uD83C\uDDEA\uD83C\uDDF8"),
    FRENCH("fr", "FR", "Français", "French", "\uD83C\uDDEB\uD83C\uDDF7"),
    GERMAN("de", "DE", "Deutsch", "German", "\uD83C\uDDE9\uD83C\uDDEA"),
    PORTUGUESE("pt", "PT", "Português", "Portuguese", "\uD83C\uDDF5\uD83C\uDDF9"),
    HINDI("hi", "HI", "हिन्दी", "Hindi", "\uD83C\uDDEE\uD83C\uDDF3");

    // The name in the language itself, as the settings row shows it.
    val displayName: String get() = nativeName
}
