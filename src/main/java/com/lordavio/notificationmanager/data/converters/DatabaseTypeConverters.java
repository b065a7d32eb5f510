package com.lordavio.notificationmanager.data.converters;

/**
 * Type converters named by NotificationDatabase. Every column maps directly to a String, a
 * number, a boolean or a blob, so none is needed.
 */
public final class DatabaseTypeConverters {
}
