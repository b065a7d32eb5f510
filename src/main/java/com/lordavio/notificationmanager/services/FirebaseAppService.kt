/*
 * Reads app metadata from a Firestore "apps" collection and records unknown packages in a
 * "pending-apps" collection. Every public method switches to the IO dispatcher, awaits Firestore
 * tasks, and turns any exception into a neutral result (null, empty, 0 or false) instead of
 * throwing. Pending submissions share one in-memory map of last attempt times, guarded by a mutex,
 * so a package is sent to Firestore at most once per retry window per process.
 */
package com.lordavio.notificationmanager.services

import android.content.Context
import android.provider.Settings
import com.lordavio.notificationmanager.data.models.FirestoreAppInfo
import com.lordavio.notificationmanager.data.models.PendingAppInfo
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await

@Singleton
class FirebaseAppService @Inject constructor(
    @ApplicationContext private val context: Context,
    private val firestore: FirebaseFirestore
) {
    companion object {
        private const val TAG = "FirebaseAppService"
        private const val APPS_COLLECTION = "apps"
        private const val PENDING_APPS_COLLECTION = "pending-apps"
        /**
         * Threshold used by isAppInfoStale: 86,400,000 ms.
         */
        private const val CACHE_DURATION_MS = 24 * 60 * 60 * 1000L // 24 hours
        /**
         * Minimum gap between pending submissions of the same package; twice this value is also
         * the age at which map entries are pruned.
         */
        private const val PENDING_RETRY_DELAY_MS = 60 * 60 * 1000L // 1 hour
    }

    /**
     * Resolved on first access only, since lazy defers the content resolver lookup until then.
     */
    private val deviceId by lazy {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    // Simple cache for pending apps to avoid repeated additions
    private val attemptedPendingApps = mutableMapOf<String, Long>()
    private val pendingAppsMutex = Mutex()

    /**
     * Runs read and update in one transaction so concurrent increments are not lost; update
     * requires an existing document, so a package absent from "apps" throws and is silently
     * ignored.
     */
    private suspend fun incrementPopularity(packageName: String) {
        try {
            val appRef = firestore.collection(APPS_COLLECTION).document(packageName)
            firestore.runTransaction { transaction ->
                val snapshot = transaction.get(appRef)
                val currentPopularity = snapshot.getLong("popularity") ?: 0L
                transaction.update(appRef, "popularity", currentPopularity + 1)
            }.await()
        } catch (e: Exception) {
            // Popularity is best-effort; failures are ignored
        }
    }

    /**
     * A missing updatedAt counts as epoch 0, so such an entry is always stale. Example: updated 25
     * hours ago gives age 90,000,000 ms, which exceeds 86,400,000, so the result is true.
     */
    private fun isAppInfoStale(firestoreApp: FirestoreAppInfo): Boolean {
        val updatedAt = firestoreApp.updatedAt?.time ?: 0L
        val age = System.currentTimeMillis() - updatedAt
        return age > CACHE_DURATION_MS
    }

    /**
     * Returns true when the package was recorded, already pending, or attempted within the last
     * hour; false on other failures.
     */
    suspend fun addToPendingApps(packageName: String): Boolean = withContext(Dispatchers.IO) {
        pendingAppsMutex.withLock {
            try {
                // Simple cleanup for memory management
                if (attemptedPendingApps.size > 50 && (0..9).random() == 0) {
                    val cutoffTime = System.currentTimeMillis() - (PENDING_RETRY_DELAY_MS * 2)
                    attemptedPendingApps.entries.removeAll { it.value < cutoffTime }
                }

                val now = System.currentTimeMillis()

                // Check if we've attempted before
                val lastAttempt = attemptedPendingApps[packageName]
                // Example: an attempt 30 minutes ago gives 1,800,000 < 3,600,000, so the call
                // returns true without contacting Firestore.
                if (lastAttempt != null && now - lastAttempt < PENDING_RETRY_DELAY_MS) {
                    // withLock is inline, so this return still releases the mutex.
                    return@withContext true
                }

                // Create pending app entry
                val pendingApp = PendingAppInfo(
                    packageName = packageName,
                    votes = 1L,
                    processed = false
                )

                val docRef = firestore.collection(PENDING_APPS_COLLECTION).document(packageName)
                // set replaces a whole document, so it writes only a new one; a package that is
                // already pending keeps its votes and processed flag.
                if (!docRef.get().await().exists()) {
                    docRef.set(pendingApp).await()
                }

                attemptedPendingApps[packageName] = now
                true
            } catch (e: Exception) {
                // Store the attempt even on failure to avoid repeated attempts
                attemptedPendingApps[packageName] = System.currentTimeMillis()

                // Handle common Firebase exceptions
                val errorMessage = e.message ?: ""
                return@withContext when {
                    errorMessage.contains("already exists") || errorMessage.contains("ALREADY_EXISTS") ->
                        true // Already pending
                    errorMessage.contains("PERMISSION_DENIED") ->
                        false // Permissions
                    else -> false
                }
            }
        }
    }

    /**
     * Null covers a missing document, a snapshot that fails to map, and any read error alike.
     */
    suspend fun getAppInfo(packageName: String): FirestoreAppInfo? = withContext(Dispatchers.IO) {
        try {
            val docRef = firestore.collection(APPS_COLLECTION).document(packageName)
            val snapshot = docRef.get().await()

            if (snapshot.exists()) {
                val firestoreApp = snapshot.toObject(FirestoreAppInfo::class.java)

                return@withContext firestoreApp
            }

            return@withContext null
        } catch (e: Exception) {
            return@withContext null
        }
    }

    /**
     * An empty list returns before any Firestore access.
     */
    suspend fun getAppInfos(packageNames: List<String>): Map<String, FirestoreAppInfo> = withContext(Dispatchers.IO) {
        if (packageNames.isEmpty()) return@withContext emptyMap()

        try {
            // Read each document individually
            val results = mutableMapOf<String, FirestoreAppInfo>()

            // Reads run one after another, so the total time grows with the list length; duplicate
            // names map to a single key.
            for (packageName in packageNames) {
                try {
                    val docRef = firestore.collection(APPS_COLLECTION).document(packageName)
                    val snapshot = docRef.get().await()

                    if (snapshot.exists()) {
                        val firestoreApp = snapshot.toObject(FirestoreAppInfo::class.java)
                        if (firestoreApp != null) {
                            results[packageName] = firestoreApp
                        }
                    }
                } catch (e: Exception) {
                    // Continue with other packages if one fails
                }
            }

            return@withContext results
        } catch (e: Exception) {
            return@withContext emptyMap()
        }
    }

    /**
     * Fetches every unprocessed document and counts them client-side; 0 on error is
     * indistinguishable from an empty collection.
     */
    suspend fun getPendingAppsCount(): Int = withContext(Dispatchers.IO) {
        try {
            val query = firestore.collection(PENDING_APPS_COLLECTION)
                .whereEqualTo("processed", false)

            val snapshot = query.get().await()
            return@withContext snapshot.size()
        } catch (e: Exception) {
            return@withContext 0
        }
    }

    suspend fun searchApps(query: String, limit: Int = 20): List<FirestoreAppInfo> = withContext(Dispatchers.IO) {
        try {
            val collection = firestore.collection(APPS_COLLECTION)

            // Prefix matching on the app name
            val searchQuery = collection
                .whereGreaterThanOrEqualTo("appName", query)
                .whereLessThanOrEqualTo("appName", query + '\uf8ff')
                .orderBy("popularity", Query.Direction.DESCENDING)
                .limit(limit.toLong())

            val snapshot = searchQuery.get().await()
            val apps = mutableListOf<FirestoreAppInfo>()

            // Documents that fail to map to FirestoreAppInfo are skipped.
            for (doc in snapshot) {
                val app = doc.toObject(FirestoreAppInfo::class.java)
                if (app != null) {
                    apps.add(app)
                }
            }

            return@withContext apps
        } catch (e: Exception) {
            return@withContext emptyList()
        }
    }
}
