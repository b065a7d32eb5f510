package com.lordavio.notificationmanager.services

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Base64
import android.util.Log
import com.lordavio.notificationmanager.data.dao.AppDetailsDao
import com.lordavio.notificationmanager.data.dao.NotificationDao
import com.lordavio.notificationmanager.data.models.AppDetailsEntity
import com.lordavio.notificationmanager.data.models.FirestoreAppInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

@Singleton
class AppDetailsService @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appDetailsDao: AppDetailsDao,
    private val notificationDao: NotificationDao,
    private val firebaseAppService: FirebaseAppService // 🚀 Inject Firebase service
) {

    companion object {
        private const val TAG = "AppDetailsService"
        private const val CACHE_EXPIRY_DAYS = 7
    }


    private val syncingPackages = mutableSetOf<String>()
    private val syncMutex = Mutex()

    /**
     * Extract app details from device's PackageManager
     * Used internally for device-installed apps
     */
    private suspend fun extractAppDetails(packageName: String): AppDetailsEntity? = withContext(Dispatchers.IO) {
        try {
            val packageManager = context.packageManager
            val appInfo = packageManager.getApplicationInfo(packageName, 0)
            val appName = packageManager.getApplicationLabel(appInfo).toString()
            // Tests the FLAG_SYSTEM bit in the flags mask.
            val isSystemApp = (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0

            AppDetailsEntity(
                packageName = packageName,
                appName = appName,
                iconData = null,
                isSystemApp = isSystemApp
            )
        } catch (_: PackageManager.NameNotFoundException) {
            // Package not found on device
            // Create a fallback entry but mark as not system app
            AppDetailsEntity(
                packageName = packageName,
                appName = packageName,
                iconData = null,
                isSystemApp = false
            )
        } catch (_: Exception) {
            // Any other failure drops the package; mapNotNull in populateAppDetailsForPackages
            // skips it.
            null
        }
    }

    /**
     * Get app details with offline-first approach
     * Priority: Local Room -> Firestore -> Create placeholder
     */
    suspend fun getAppDetails(packageName: String): AppDetailsEntity? = withContext(Dispatchers.IO) {
        try {
            // 1. Check local Room database first (offline-first)
            val localDetails = appDetailsDao.getAppDetails(packageName)
            if (localDetails != null) {
                return@withContext localDetails
            }
            
            // 2. Check Firestore if not in local cache
            val firestoreDetails = firebaseAppService.getAppInfo(packageName)
            if (firestoreDetails != null) {
                val localEntity = convertFirestoreToLocal(firestoreDetails)
                if (localEntity != null) {
                    // Check if primary key already exists in local database
                    val existingRecord = appDetailsDao.getAppDetails(packageName)
                    
                    // The Firestore call suspends between the first lookup and this one, so a row
                    // may exist by now; if so, only name and icon are overwritten.
                    if (existingRecord != null) {
                        // Update only specific fields
                        appDetailsDao.updateAppDetailsFromFirebase(
                            packageName = localEntity.packageName,
                            appName = localEntity.appName,
                            iconData = localEntity.iconData
                        )
                        // Re-read after the update so the caller gets the stored row: the update
                        // writes only name and icon, so other columns such as isSystemApp and
                        // syncAttemptCount keep their stored values, not the converted entity's.
                        return@withContext appDetailsDao.getAppDetails(packageName)
                    } else {
                        // Insert new record
                        appDetailsDao.insertAppDetails(localEntity)
                        return@withContext localEntity
                    }
                }
            }
            
            // 3. Create placeholder and add to pending queue
            firebaseAppService.addToPendingApps(packageName)
            
            // For example "com.example.mail" gives "Mail"; a name with no dot is used whole,
            // capitalized.
            val appName = packageName.substringAfterLast('.').replaceFirstChar { it.uppercase() } // Extract last part of package name
            val currentTime = System.currentTimeMillis()
            val placeholderEntity = AppDetailsEntity(
                packageName = packageName,
                appName = appName,
                iconData = null,
                lastUpdated = currentTime,
                isSystemApp = false,
                syncedFromFirestore = false,
                lastSyncAttempt = System.currentTimeMillis(),
                syncAttemptCount = 1
            )
            
            // Stored so the next call returns it from the Room lookup without asking Firestore
            // again; it stays until a sync overwrites name and icon.
            appDetailsDao.insertAppDetails(placeholderEntity)
            placeholderEntity
            
        } catch (e: Exception) {
            // Any failure, including a Room error, yields null rather than a placeholder.
            null
        }
    }

    /**
     * Get sync statistics for monitoring
     */
    suspend fun getSyncStats(): SyncStats = withContext(Dispatchers.IO) {
        try {
            val totalApps = appDetailsDao.getAppDetailsCount()
            val unsyncedApps = appDetailsDao.getUnsyncedAppsCount()

            SyncStats(
                totalApps = totalApps,
                syncedFromFirestore = totalApps - unsyncedApps,
                needingSync = unsyncedApps
            )
        } catch (e: Exception) {
            // Zeros on failure look the same as an empty table.
            SyncStats(0, 0, 0)
        }
    }

    /**
     * Sync the given packages from Firestore without taking the mutex
     */
    suspend fun syncSpecificPackages(packageNames: List<String>) = withContext(Dispatchers.IO) {
        try {
            if (packageNames.isEmpty()) return@withContext

            // Get packages that need syncing
            val appsNeedingSync = appDetailsDao.getUnsyncedAppsFromList(packageNames)
            // Attempts are counted before the fetch, so a fetch that throws still leaves each
            // count raised.
            val packagesToSync = appsNeedingSync.map { it.packageName }

            if (packagesToSync.isEmpty()) return@withContext

            // Increment sync attempts
            packagesToSync.forEach { packageName ->
                appDetailsDao.incrementSyncAttempt(packageName)
            }

            // Batch fetch from Firestore
            val firestoreApps = firebaseAppService.getAppInfos(packagesToSync)
            val syncedPackages = firestoreApps.keys

            // Update Room database with synced data
            val localEntities = firestoreApps.values.mapNotNull { convertFirestoreToLocal(it) }
            // Update only, never insert: every package here came from a row already in Room.
            localEntities.forEach { entity ->
                appDetailsDao.updateAppDetailsFromFirebase(
                    packageName = entity.packageName,
                    appName = entity.appName,
                    iconData = entity.iconData
                )
            }

            // Queue unsynced packages for background sync
            val unsyncedPackages = packagesToSync.filter { it !in syncedPackages }
            if (unsyncedPackages.isNotEmpty()) {
                unsyncedPackages.forEach { packageName ->
                    try {
                        // Caught per package so one failure does not stop queuing the rest.
                        firebaseAppService.addToPendingApps(packageName)
                    } catch (e: Exception) {
                    }
                }
            }


        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.w(TAG, "Syncing packages failed", e)
        }
    }

    /**
     * Convert FirestoreAppInfo to local AppDetailsEntity
     */
    private fun convertFirestoreToLocal(firestoreData: FirestoreAppInfo): AppDetailsEntity? {
        return try {
            // An empty string is treated like a missing icon and stored as null.
            val iconData = firestoreData.iconBase64?.let {
                if (it.isNotEmpty()) {
                    // Malformed Base64 throws here; the catch below turns the whole entity into
                    // null, so callers using mapNotNull skip that package.
                    Base64.decode(it, Base64.DEFAULT)
                } else null
            }

            // Marked synced with attempts reset to 0; these flags reach Room only through insert,
            // since the update paths copy just name and icon.
            AppDetailsEntity(
                packageName = firestoreData.packageName,
                appName = firestoreData.appName,
                iconData = iconData,
                lastUpdated = System.currentTimeMillis(),
                syncedFromFirestore = true,
                lastSyncAttempt = System.currentTimeMillis(),
                syncAttemptCount = 0
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Sync data class for monitoring cache efficiency
     */
    data class SyncStats(
        val totalApps: Int,
        val syncedFromFirestore: Int,
        val needingSync: Int
    )

    /**
     * Pre-populate cache for specific app package names
     * Call this when notifications arrive to ensure app details are cached
     */
    suspend fun populateAppDetailsForPackages(packageNames: List<String>) = withContext(Dispatchers.IO) {
        val appDetailsToCache = packageNames.mapNotNull { packageName ->
            extractAppDetails(packageName)
        }

        if (appDetailsToCache.isEmpty()) {
            return@withContext Log.d(TAG, "\u2139\ufe0f No valid app details to cache")
        }

        // Insert into database
        appDetailsDao.insertAppDetailsList(appDetailsToCache)
        Log.d(TAG, "\u2705 Successfully cached ${appDetailsToCache.size} app details")
    }

    /**
     * Pre-populate cache for all apps that have notifications
     */
    suspend fun populateAppDetailsFromNotifications() = withContext(Dispatchers.IO) {
        try {
            // 🚀 Get distinct package names that have notifications
            val packageNames = notificationDao.getDistinctPackageNames()

            if (packageNames.isEmpty()) {
                return@withContext
            }

            // 🚀 FIRESTORE-BASED BACKGROUND SYNC: Get app details from Firestore first
            val firestoreApps = firebaseAppService.getAppInfos(packageNames)
            val firestorePackages = firestoreApps.keys
            
            // 🚀 CREATE PENDING INSTRUCTIONS: Add missing apps to pending queue
            val missingPackages = packageNames.filter { it !in firestorePackages }
            // Packages not found in Firestore are queued one at a time.
            missingPackages.forEach { packageName ->
                firebaseAppService.addToPendingApps(packageName)
            }
            
            // 🚀 CONVERT FIRESTORE TO LOCAL ENTITIES: Create local cache entries from Firestore data
            val localAppDetails = firestoreApps.values.mapNotNull { firestoreApp ->
                convertFirestoreToLocal(firestoreApp)
            }
            
            // With no usable Firestore data nothing is written locally; missing packages were
            // already queued above.
            if (localAppDetails.isEmpty()) {
                return@withContext
            }
            
            // 🚀 CHECK FOR EXISTING PRIMARY KEYS
            localAppDetails.forEach { appDetail ->
                val existingRecord = appDetailsDao.getAppDetails(appDetail.packageName)
                
                // Checked per package so existing rows keep every column except name and icon.
                if (existingRecord != null) {
                    // Update existing record
                    appDetailsDao.updateAppDetailsFromFirebase(
                        packageName = appDetail.packageName,
                        appName = appDetail.appName,
                        iconData = appDetail.iconData
                    )
                } else {
                    // Insert new record
                    appDetailsDao.insertAppDetails(appDetail)
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.w(TAG, "Populating app details failed", e)
        }
    }
}
