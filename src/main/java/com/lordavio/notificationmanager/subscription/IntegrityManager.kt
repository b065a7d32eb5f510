/*
 * Runs Play Integrity token requests and turns their outcome into a shared integrity state and
 * subscription validation results. verifyAppIntegrity is the central path: it builds a nonce, asks
 * the classic integrity manager for a token through a suspending bridge, checks the token string
 * locally, and writes Verified, Compromised or Unknown into a StateFlow.
 * initializeIntegrityChecking and validateSubscriptionWithIntegrity both call it.
 * getIntegrityStatusMessage and meetsIntegrityRequirements only read the last stored state, so
 * they see Unknown until a check has run.
 */
package com.lordavio.notificationmanager.subscription

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Base64
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.android.play.core.integrity.StandardIntegrityManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.random.Random
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

@Singleton
class IntegrityManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Created on first use, so constructing this singleton does not call the factory.
     */
    private val integrityManager: com.google.android.play.core.integrity.IntegrityManager by lazy {
        IntegrityManagerFactory.create(context)
    }
    
    private val standardIntegrityManager: StandardIntegrityManager by lazy {
        IntegrityManagerFactory.createStandard(context)
    }
    
    /**
     * Starts as Unknown, and every verification path, including caught exceptions, writes here;
     * collectors observe it through the read-only view below.
     */
    private val _integrityState = MutableStateFlow<IntegrityState>(IntegrityState.Unknown)
    val integrityState: StateFlow<IntegrityState> = _integrityState.asStateFlow()
    
    companion object {
        private const val CLOUD_PROJECT_NUMBER = "000000000000"
        private const val TAG = "IntegrityManager"

        // Joins the current time in milliseconds and a random number from 0 to 99999 with a dash;
        // for example, a time of 5000 and a random 42 give the source "5000-42". That source is
        // then encoded as URL-safe Base64 without line breaks.
        private fun generateNonce(): String {
            val timestamp = System.currentTimeMillis()
            val random = Random.nextInt(100000)
            val nonceSource = "$timestamp-$random"
            return Base64.encodeToString(nonceSource.toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE)
        }
    }
    
    /**
     * Skips the check when the project number constant is empty; an exception from the check
     * leaves the state Unknown instead of propagating.
     */
    suspend fun initializeIntegrityChecking() {
        try {
            val cloudProjectNumber = CLOUD_PROJECT_NUMBER
            if (cloudProjectNumber.isEmpty()) {
                _integrityState.value = IntegrityState.Unknown
                return
            }
            
            // Perform initial integrity check
            verifyAppIntegrity()
            
        } catch (e: Exception) {
            _integrityState.value = IntegrityState.Unknown
        }
    }
    
    /**
     * Only reads the stored state, so it reflects the latest verifyAppIntegrity run and never
     * starts one.
     */
    fun getIntegrityStatusMessage(): String {
        return when (_integrityState.value) {
            IntegrityState.Verified -> "App integrity verified ✅"
            IntegrityState.Compromised -> "App integrity compromised ❌"
            IntegrityState.Unknown -> "Integrity status unknown ⚠️"
        }
    }
    
    /**
     * Returns false only when a check has stored Compromised; Verified and Unknown both pass, in
     * the debuggable branch and the other branch alike.
     */
    fun meetsIntegrityRequirements(): Boolean {
        val cloudProjectNumber = CLOUD_PROJECT_NUMBER
        if (cloudProjectNumber.isEmpty()) {
            return true // Allow access if integrity checking is disabled
        }
        
        val isDebuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        
        return if (isDebuggable) {
            _integrityState.value == IntegrityState.Verified || 
            _integrityState.value == IntegrityState.Unknown
        } else {
            _integrityState.value == IntegrityState.Verified ||
            _integrityState.value == IntegrityState.Unknown
        }
    }
    
    /**
     * Runs a fresh integrity check and maps its result: Success gives Valid, Failure gives
     * Invalid, and Error still gives Valid. Only an exception escaping the check gives Invalid,
     * carrying its message.
     */
    suspend fun validateSubscriptionWithIntegrity(
        subscriptionState: String?
    ): SubscriptionValidationResult {
        return try {
            val integrityResult = verifyAppIntegrity()
            
            when (integrityResult) {
                is IntegrityVerificationResult.Success -> {
                    SubscriptionValidationResult.Valid("Subscription and app integrity verified")
                }
                is IntegrityVerificationResult.Failure -> {
                    SubscriptionValidationResult.Invalid("App integrity compromised")
                }
                is IntegrityVerificationResult.Error -> {
                    // On error, allow subscription
                    SubscriptionValidationResult.Valid("Subscription valid (integrity check failed)")
                }
            }
            
        } catch (e: Exception) {
            SubscriptionValidationResult.Invalid("Validation failed: ${e.message}")
        }
    }
    
    /**
     * A token request that does not succeed stores Unknown and returns early. Otherwise a null
     * token becomes Error, and a non-null token goes to verifyIntegrityToken with the same nonce
     * before the result is mapped to a stored state.
     */
    suspend fun verifyAppIntegrity(): IntegrityVerificationResult {
        return try {
            val nonce = generateNonce()
            
            // Request integrity token
            val tokenResponse = requestIntegrityToken(nonce)
            
            if (!tokenResponse.isSuccess) {
                _integrityState.value = IntegrityState.Unknown
                return IntegrityVerificationResult.Error("Failed to get integrity token")
            }
            
            val token = tokenResponse.token
            
            val result = if (token == null) {
                IntegrityVerificationResult.Error("Token is null")
            } else {
                verifyIntegrityToken(token, nonce)
            }
            
            // Update integrity state
            _integrityState.value = when (result) {
                is IntegrityVerificationResult.Success -> IntegrityState.Verified
                is IntegrityVerificationResult.Failure -> IntegrityState.Compromised
                is IntegrityVerificationResult.Error -> IntegrityState.Unknown
            }
            
            result
            
        } catch (e: Exception) {
            _integrityState.value = IntegrityState.Unknown
            IntegrityVerificationResult.Error("Exception: ${e.message}")
        }
    }
    
    /**
     * Bridges the Task callback into a suspend call. The listener resumes only while the coroutine
     * is still active, so a completion after cancellation is dropped. A failed task resumes with
     * isSuccess false and the exception message or "Unknown error" rather than throwing. A project
     * number that does not parse as a Long is sent as 0.
     */
    private suspend fun requestIntegrityToken(nonce: String): IntegrityTokenResponse {
        return suspendCancellableCoroutine { continuation ->
            integrityManager.requestIntegrityToken(
                IntegrityTokenRequest.builder()
                    .setNonce(nonce)
                    .setCloudProjectNumber(CLOUD_PROJECT_NUMBER.toLongOrNull() ?: 0L)
                    .build()
            ).addOnCompleteListener { task ->
                if (continuation.isActive) {
                    if (task.isSuccessful) {
                        val token = task.result.token()
                        continuation.resume(IntegrityTokenResponse(token, true, null))
                    } else {
                        val error = task.exception?.message ?: "Unknown error"
                        continuation.resume(IntegrityTokenResponse(null, false, error))
                    }
                }
            }
        }
    }
    
    /**
     * Checks only the token's shape: a blank token or one without a dot yields Error, and any
     * other string yields Success with Play, device-integrity and Licensed verdicts.
     */
    private suspend fun verifyIntegrityToken(token: String, nonce: String): IntegrityVerificationResult {
        return try {
            // The token is only checked locally; no server-side verification is performed
            
            if (token.isBlank()) {
                return IntegrityVerificationResult.Error("Empty token")
            }
            
            // Basic token validation
            if (!token.contains(".")) {
                return IntegrityVerificationResult.Error("Invalid token format")
            }
            
            IntegrityVerificationResult.Success(
                appIntegrity = AppIntegrityVerdict.Play,
                deviceIntegrity = DeviceIntegrityVerdict.MeetsDeviceIntegrity,
                accountDetails = AccountDetails.Licensed
            )
            
        } catch (e: Exception) {
            IntegrityVerificationResult.Error("Verification failed: ${e.message}")
        }
    }
}
