/*
 * Runs the Hilt-provided AppDetailsService against a store kept as JSON files under apps/ and
 * pending-apps/ in a temporary folder, named through the firestore.dir system property. Three
 * packages are inserted with their package as the app name and one notification each. The checks
 * are that a known app takes its name and icon from the store, that an unknown package is queued
 * with one unprocessed vote, and that an already queued package is left unchanged. A second run
 * within the hour must not queue the unknown package again.
 */
package com.lordavio.notificationmanager.services

import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.lordavio.notificationmanager.AndroidHost
import com.lordavio.notificationmanager.NotificationManagerApplication
import com.lordavio.notificationmanager.data.database.NotificationDatabase
import com.lordavio.notificationmanager.data.models.AppDetailsEntity
import com.lordavio.notificationmanager.data.models.NotificationEntity
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppDetailsSyncTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @After
    fun clearStore() {
        // Clearing the property keeps later tests from pointing at this test's deleted temporary
        // folder.
        System.clearProperty("firestore.dir")
    }

    @Test
    fun fillsKnownAppFromStoreAndQueuesUnknownOnceAnHour() = runBlocking {
        val store = tmp.newFolder("store")
        System.setProperty("firestore.dir", store.path)
        // The icon is stored in Base64 with NO_WRAP, and the bytes must come back unchanged in
        // iconData.
        val icon = byteArrayOf(1, 2, 3)
        File(store, "apps").mkdirs()
        File(store, "apps/com.example.chat.json").writeText(JSONObject().put("packageName", "com.example.chat")
            .put("appName", "Chat Plus").put("iconBase64", Base64.encodeToString(icon, Base64.NO_WRAP)).toString())
        // Another device already queued this package and it was voted for.
        File(store, "pending-apps").mkdirs()
        File(store, "pending-apps/com.example.queued.json").writeText(JSONObject().put("packageName", "com.example.queued")
            .put("votes", 4).put("processed", true).toString())
        // This must come before the database from the component is opened.
        AndroidHost.bindRoomInvalidationService()
        val component = ApplicationProvider.getApplicationContext<NotificationManagerApplication>().generatedComponent() as AppComponent
        val db = component.databaseProvider.get() as NotificationDatabase
        for (pkg in listOf("com.example.chat", "com.example.unknown", "com.example.queued")) {
            // Each app name starts out equal to its package, so a different name afterwards shows
            // that the store was used.
            db.appDetailsDao().insertAppDetails(AppDetailsEntity(pkg, pkg, null))
            db.notificationDao().insertNotification(NotificationEntity(0, pkg, "Hi", "Hello", 1L, null, 1, false, null, null, null, null, 1, null, null, null, null, null))
        }
        val service = component.appDetailsServiceProvider.get() as AppDetailsService

        // A single pass over the stored notifications updates known apps and queues unknown ones.
        service.populateAppDetailsFromNotifications()

        val chat = db.appDetailsDao().getAppDetails("com.example.chat")!!
        assertEquals("Chat Plus", chat.appName)
        assertArrayEquals(icon, chat.iconData)
        assertTrue(chat.syncedFromFirestore)
        val pendingFile = File(store, "pending-apps/com.example.unknown.json")
        val pending = JSONObject(pendingFile.readText())
        // A package queued for the first time gets 1 vote and is marked as not processed.
        assertEquals(1, pending.getInt("votes"))
        assertFalse(pending.getBoolean("processed"))
        val queued = JSONObject(File(store, "pending-apps/com.example.queued.json").readText())
        // The queued document keeps its 4 votes and its processed flag, so an existing entry is
        // not overwritten.
        assertEquals(4, queued.getInt("votes"))
        assertTrue(queued.getBoolean("processed"))
        // Within the hour the same package is not queued again.
        pendingFile.delete()
        service.populateAppDetailsFromNotifications()
        // Had the package been queued again, the deleted file would exist again.
        assertFalse(pendingFile.exists())
    }
}
