/*
 * Builds the language grid's content as a function value that a LazyGridScope can be passed to: it
 * adds one item per AppLanguage entry, keyed by language code, each drawn by LanguageGridItem. The
 * selectedLanguage state is read inside each item, so a change to it recomposes the grid's
 * highlights.
 */
package ui.components

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.core.AppLanguage

/**
 * Fills the language grid with one card per app language.
 */
 class LanguageGridBuilder(
    private val currentLanguage: AppLanguage,
    private val selectedLanguage: MutableState<Pair<AppLanguage, Boolean>?>,
    private val isLanguageFollowingSystem: Boolean,
    private val onNavigate: (AppLanguage) -> Unit
) : (LazyGridScope) -> Unit{
    override fun invoke(scope: LazyGridScope) {
        val items = AppLanguage.entries.toList()

        scope.items(
            items = items,
            key = LanguageKeyExtractor
        ) { language ->
            val isHighlighted = selectedLanguage.value?.let {
                // Highlighting needs both a matching stored language and the follow-system flag;
                // when selectedLanguage is null the expression is null == true, which is false,
                // and the stored support flag is ignored.
                it.first == language && isLanguageFollowingSystem
            } == true

            // remember keyed on onNavigate and language reuses the same click lambda across
            // recompositions until either key changes.
            LanguageGridItem(
                language = language,
                isSelected = language == currentLanguage,
                isHighlighted = isHighlighted,
                onSelect = remember(onNavigate, language) { { onNavigate(language) } }
            )
        }
    }
}
