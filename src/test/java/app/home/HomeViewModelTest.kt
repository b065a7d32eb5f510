/*
 * Tests HomeViewModel against an in-memory Room database seeded with two apps and three
 * notifications, wired to the app's real permission checker, repository, app-details service,
 * subscription manager and preferences. Each test builds a fresh view model and then polls its
 * uiState through AndroidHost.waitFor, because loading finishes on other threads. The permission
 * state comes from Robolectric shadows: grantAll sets all three conditions, and omitting it leaves
 * them missing. Firebase is initialized before any view model is built, and the database is closed
 * after every test.
 */
package app.home

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.core.PermissionChecker
import app.core.PreferencesManager
import app.ui.apps.NotificationDismissHandler
import app.ui.apps.NotificationToggleHandler
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FirebaseFirestore
import com.lordavio.notificationmanager.data.database.NotificationDatabase
import com.lordavio.notificationmanager.data.models.AppDetailsEntity
import com.lordavio.notificationmanager.data.models.NotificationEntity
import com.lordavio.notificationmanager.services.AppDetailsService
import com.lordavio.notificationmanager.services.FirebaseAppService
import com.lordavio.notificationmanager.subscription.SubscriptionManager
import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel
import kotlinx.coroutines.runBlocking
import com.lordavio.notificationmanager.AndroidHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.NotificationRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelTest {
    /**
     * The Robolectric application context, which is shared by the database, the shadows and every
     * service the view model builds.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Rebuilt for each test in setUp and closed in tearDown, so no rows carry over from one test
     * to the next.
     */
    private lateinit var db: NotificationDatabase

    @Before
    fun setUp() {
        // This must run before viewModel(), which asks for FirebaseFirestore and FirebaseAnalytics
        // instances.
        FirebaseApp.initializeApp(context)
        db = Room.inMemoryDatabaseBuilder(context, NotificationDatabase::class.java).build()
        runBlocking {
            db.appDetailsDao().insertAppDetails(AppDetailsEntity("com.example.chat", "Chat", null))
            db.appDetailsDao().insertAppDetails(AppDetailsEntity("com.example.ci", "Builder", null))
            // The timestamps 1000, 2000 and 3000 fix the newest-first order as Lunch moved, Build
            // failed, Lunch at noon.
            notification("com.example.chat", "Lunch at noon", "At the usual place", 1000)
            notification("com.example.ci", "Build failed", "See the log", 2000)
            notification("com.example.chat", "Lunch moved", "Now at one", 3000)
        }
    }

    @After
    fun tearDown() = db.close()

    /**
     * Only the package, title, content and timestamp vary between rows; every row shares
     * notificationId 1 and leaves the optional fields null.
     */
    private suspend fun notification(pkg: String, title: String, content: String, time: Long) =
        db.notificationDao().insertNotification(NotificationEntity(
            packageName = pkg, title = title, content = content, timestamp = time, category = null,
            priority = 0, iconResourceName = null, smallIconData = null, groupKey = null, tag = null,
            notificationId = 1, largeIconData = null, bigTextContent = null, subText = null,
            actions = null, extras = null))

    /**
     * Satisfies the three conditions the view model checks: the app's listener is enabled in
     * secure settings, POST_NOTIFICATIONS is granted, and battery optimisation is ignored for the
     * package.
     */
    private fun grantAll() {
        Settings.Secure.putString(context.contentResolver, "enabled_notification_listeners",
            "${context.packageName}/com.lordavio.notificationmanager.services.NotificationListenerService")
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val power = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        shadowOf(power).setIgnoringBatteryOptimizations(context.packageName, true)
    }

    /**
     * Each call returns a new view model over the same database, so a second instance sees
     * whatever the first one persisted.
     */
    private fun viewModel() = HomeViewModel(
        PermissionChecker(context),
        NotificationRepository(db.notificationDao()),
        AppDetailsService(context, db.appDetailsDao(), db.notificationDao(),
            FirebaseAppService(context, FirebaseFirestore.getInstance())),
        SubscriptionManager(context, db.subscriptionDao(), FirebaseAnalytics.getInstance(context)),
        PreferencesManager(context)
    )


    /**
     * Gives the titles in the order the view model exposes them, which is the order the assertions
     * compare against.
     */
    private fun HomeViewModel.titles() = uiState.value.notifications.map { it.notification.title }

    @Test
    fun listsNewestFirstWithAppNamesAndSearchesTitleTextAndAppName() {
        grantAll()
        val vm = viewModel()
        // The list fills asynchronously, so the test waits for all three rows before it checks
        // their order.
        AndroidHost.waitFor { vm.titles().size == 3 }
        assertEquals(listOf("Lunch moved", "Build failed", "Lunch at noon"), vm.titles())
        // App names come from the appDetails rows inserted in setUp; both chat rows resolve to
        // Chat.
        assertEquals(listOf("Chat", "Builder", "Chat"), vm.uiState.value.notifications.map { it.appDetails.appName })

        // The query "lunch" matches the titles "Lunch moved" and "Lunch at noon" in any case.
        vm.onSearchQueryChanged("lunch")
        AndroidHost.waitFor { vm.titles() == listOf("Lunch moved", "Lunch at noon") }
        // "LOG" matches only the content "See the log", so a match on content text counts.
        vm.onSearchQueryChanged("LOG")
        AndroidHost.waitFor { vm.titles() == listOf("Build failed") }
        // "builder" is found in no title, so this match comes from the app name Builder.
        vm.onSearchQueryChanged("builder")
        AndroidHost.waitFor { vm.titles() == listOf("Build failed") }
        vm.onSearchQueryChanged("zzz")
        // Waiting for isLoading to be false as well ensures the empty list is the final result and
        // not the blank state seen during loading.
        AndroidHost.waitFor { vm.titles().isEmpty() && !vm.uiState.value.isLoading }
    }

    @Test
    fun withoutPermissionsTheListStaysEmptyAndSetupIsAsked() {
        // grantAll is not called here, so none of the three conditions is met.
        val vm = viewModel()
        vm.refreshServiceStatus()
        AndroidHost.waitFor { !vm.uiState.value.isLoading }
        assertTrue(vm.titles().isEmpty())
        assertFalse(vm.uiState.value.isServiceRunning)
        // All three conditions are reported as missing.
        assertEquals(3, vm.uiState.value.missingCriticalPermissions.size)
    }

    @Test
    fun starredFilterShowsStarredOnlyAndUnstarRemovesIt() {
        grantAll()
        val vm = viewModel()
        AndroidHost.waitFor { vm.titles().size == 3 }
        // Index 1 is "Build failed" in the newest-first list.
        val build = vm.uiState.value.notifications[1]
        StarToggleAction(NotificationToggleHandler(build, vm), build.notification, 0).invoke()
        // After starring, the STARRED filter must leave only that one row.
        vm.setFilter(AppsScreenUpdateScope.STARRED)
        AndroidHost.waitFor { vm.titles() == listOf("Build failed") }
        assertTrue(vm.uiState.value.notifications.single().notification.isStarred)

        val starred = vm.uiState.value.notifications.single()
        // Toggling the same row again removes its star, so the STARRED filter becomes empty.
        StarToggleAction(NotificationToggleHandler(starred, vm), starred.notification, 1).invoke()
        AndroidHost.waitFor { vm.titles().isEmpty() }
    }

    @Test
    fun deleteRemovesTheNotificationFromTheDatabase() {
        grantAll()
        val vm = viewModel()
        AndroidHost.waitFor { vm.titles().size == 3 }
        // Index 0 is "Lunch moved", the newest row.
        NotificationDismissHandler(vm.uiState.value.notifications[0], vm).invoke()
        AndroidHost.waitFor { vm.titles() == listOf("Build failed", "Lunch at noon") }
        // Counting in the database confirms that the delete reached storage and did not only
        // change the UI state.
        assertEquals(2, runBlocking { db.notificationDao().getNotificationCount() })
    }

    @Test
    fun dismissedPromptStaysHiddenForTheCooldown() {
        // The preferences store outlives a test; start with the prompt never shown.
        runBlocking { PreferencesManager(context).clearPreferences() }
        val vm = viewModel()
        // With the preferences cleared, the prompt is expected to appear on its own.
        AndroidHost.waitFor { vm.showSubscriptionPrompt.value }
        vm.dismissSubscriptionPrompt()
        assertFalse(vm.showSubscriptionPrompt.value)
        // Dismissing is saved asynchronously, so the test waits until the stored state shows the
        // prompt as not expired before it builds the next view model.
        AndroidHost.waitFor { runBlocking { !PreferencesManager(context).isSubscriptionPromptExpired() } }

        val next = viewModel()
        // There is no condition to wait for when the expected value is false, so the test idles
        // the main looper 50 times with 10 ms pauses, about half a second, before it checks.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertFalse(next.showSubscriptionPrompt.value)
    }
}
