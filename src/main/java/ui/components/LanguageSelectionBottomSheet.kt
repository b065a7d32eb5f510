/*
 * Shows a modal bottom sheet with a titled header, a close button and a three-column grid of
 * language cards. On entry, and again whenever isLanguageFollowingSystem changes, a LaunchedEffect
 * fills selectedLanguage through LanguageSelectionLoader, using a PreferencesManager built on the
 * application context. The grid builder reads that state together with currentLanguage to build
 * the cards. A card tap launches DelayedCallbackLambda on the sheet's coroutine scope, and that
 * lambda then calls onLanguageSelected.
 */
package ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.core.AppLanguage
import app.core.PreferencesManager
import com.lordavio.notificationmanager.R
import kotlinx.coroutines.launch

/**
 * Sheet with one card per app language. A tap calls onLanguageSelected after a short delay; closing
 * the sheet calls onDismiss. While following the system language, its card is highlighted.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LanguageSelectionBottomSheet(
    currentLanguage: AppLanguage,
    onLanguageSelected: (AppLanguage) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    isLanguageFollowingSystem: Boolean = false,
) {
    val context = LocalContext.current
    // Built once per composition and given the application context rather than the activity.
    val preferencesManager = remember { PreferencesManager(context.applicationContext) }
    // This scope belongs to the composable, so a pending delayed selection is cancelled if the
    // sheet leaves the composition before the selection fires.
    val coroutineScope = rememberCoroutineScope()
    // The system language and whether the app offers it
    val selectedLanguage = remember { mutableStateOf<Pair<AppLanguage, Boolean>?>(null) }
    // Keyed on isLanguageFollowingSystem, so a change cancels the running load and starts a new
    // one. Until a load finishes, selectedLanguage stays null.
    LaunchedEffect(isLanguageFollowingSystem) {
        LanguageSelectionLoader(isLanguageFollowingSystem, preferencesManager, selectedLanguage)
    }

    // skipPartiallyExpanded makes the sheet open fully expanded, with no half-height stop. Swiping
    // it down or tapping outside calls the same onDismiss as the header's close button.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        dragHandle = { SurfaceWrapperContent.instance() },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.spacingLarge)
                .padding(bottom = AppDimens.sectionSpacing)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = stringResource(R.string.settings_language), style = MaterialTheme.typography.titleLarge)
                IconButton(onClick = onDismiss) { CloseIconContent.instance() }
            }
            Spacer(modifier = Modifier.height(AppDimens.spacing))
            // Three fixed columns with 8 dp gaps in both directions. The builder gets a tap
            // callback that only launches a coroutine, so onLanguageSelected runs after
            // DelayedCallbackLambda's wait instead of inside the click handler.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing),
                verticalArrangement = Arrangement.spacedBy(AppDimens.spacing),
                content = LanguageGridBuilder(currentLanguage, selectedLanguage, isLanguageFollowingSystem) { language ->
                    coroutineScope.launch { DelayedCallbackLambda { onLanguageSelected(language) }() }
                }
            )
        }
    }
}
