/*
 * Models the three outcomes of an integrity check as a sealed hierarchy, so callers can branch on
 * it exhaustively with when.
 */
package com.lordavio.notificationmanager.subscription

sealed class IntegrityVerificationResult {
    data class Success(
        val appIntegrity: AppIntegrityVerdict,
        val deviceIntegrity: DeviceIntegrityVerdict,
        val accountDetails: AccountDetails
    ) : IntegrityVerificationResult()
    /**
     * A failure may carry whichever verdicts were obtained; both default to null when none are
     * supplied.
     */
    data class Failure(
        val reason: String,
        val appIntegrity: AppIntegrityVerdict? = null,
        val deviceIntegrity: DeviceIntegrityVerdict? = null
    ) : IntegrityVerificationResult()
    data class Error(val message: String) : IntegrityVerificationResult()
}
