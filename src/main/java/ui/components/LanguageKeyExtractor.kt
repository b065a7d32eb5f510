package ui.components

import app.core.AppLanguage

/**
 * Grid item key: the language code.
 */
internal object LanguageKeyExtractor : (AppLanguage) -> String {
    /**
     * Lazy grid keys must be unique, so every language needs a distinct code.
     */
    override fun invoke(language: AppLanguage): String = language.code
}
