package com.lordavio.notificationmanager.services

import android.util.Base64
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.lordavio.notificationmanager.data.database.NotificationDatabase
import com.lordavio.notificationmanager.data.models.AppDetailsEntity
import com.lordavio.notificationmanager.data.models.NotificationEntity
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppDetailsSyncTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun fillsKnownAppFromStoreAndQueuesUnknownOnceAnHour() = runBlocking {
        val store = tmp.newFolder("store")
        System.setProperty("firestore.dir", store.path)
        val icon = byteArrayOf(1, 2, 3)
        File(store, "apps").mkdirs()
        File(store, "apps/com.example.chat.json").writeText(JSONObject().put("packageName", "com.example.chat")
            .put("appName", "Chat Plus").put("iconBase64", Base64.encodeToString(icon, Base64.NO_WRAP)).toString())
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        FirebaseApp.initializeApp(context)
        val db = Room.inMemoryDatabaseBuilder(context, NotificationDatabase::class.java).build()
        for (pkg in listOf("com.example.chat", "com.example.unknown")) {
            db.appDetailsDao().insertAppDetails(AppDetailsEntity(pkg, pkg, null))
            db.notificationDao().insertNotification(NotificationEntity(0, pkg, "Hi", "Hello", 1L, null, 1, false, null, null, null, null, 1, null, null, null, null, null))
        }
        val service = AppDetailsService(context, db.appDetailsDao(), db.notificationDao(), FirebaseAppService(context, FirebaseFirestore.getInstance()))

        service.populateAppDetailsFromNotifications()

        val chat = db.appDetailsDao().getAppDetails("com.example.chat")!!
        assertEquals("Chat Plus", chat.appName)
        assertArrayEquals(icon, chat.iconData)
        assertTrue(chat.syncedFromFirestore)
        val pendingFile = File(store, "pending-apps/com.example.unknown.json")
        val pending = JSONObject(pendingFile.readText())
        assertEquals(1, pending.getInt("votes"))
        assertFalse(pending.getBoolean("processed"))
        // Within the hour the same package is not queued again.
        pendingFile.delete()
        service.populateAppDetailsFromNotifications()
        assertFalse(pendingFile.exists())
    }
}
