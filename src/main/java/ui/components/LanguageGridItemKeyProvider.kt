package ui.components

import app.ui.apps.AppInfoWithStats

/**
 * Key (kind 4: the package name) or content type (any other kind: one type for every row) of a
 * row in the apps list.
 */
class LanguageGridItemKeyProvider(private val apps: List<AppInfoWithStats>, private val kind: Int) : (Int) -> Any {
    override fun invoke(index: Int): Any = when (kind) {
        4 -> apps[index].packageName
        else -> AppInfoWithStats::class
    }
}
