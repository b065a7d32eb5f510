/*
 * Holds one token request's outcome: token, error, and success flag.
 */
package com.lordavio.notificationmanager.subscription

internal data class IntegrityTokenResponse(
    val token: String?,
    val isSuccess: Boolean,
    val error: String?
)
