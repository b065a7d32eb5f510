/*
 * Immutable value holding five permission grant flags. It has value equality and a hash over all
 * five flags, plus a readable string form. allGranted summarises only three of the flags.
 */
package app.core;

public final class PermissionStatus {
    public final boolean batteryOptimization;
    public final boolean notificationListener;
    public final boolean postNotifications;
    public final boolean systemAlertWindow;
    public final boolean writeSettings;

    public PermissionStatus(boolean notificationListener, boolean postNotifications, boolean batteryOptimization, boolean systemAlertWindow, boolean writeSettings) {
        this.notificationListener = notificationListener;
        this.postNotifications = postNotifications;
        this.batteryOptimization = batteryOptimization;
        this.systemAlertWindow = systemAlertWindow;
        this.writeSettings = writeSettings;
    }

    /**
     * True only when notificationListener, postNotifications and batteryOptimization are all true;
     * systemAlertWindow and writeSettings never change the result.
     */
    public final boolean allGranted() {
        return this.notificationListener && this.postNotifications && this.batteryOptimization;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PermissionStatus)) return false;
        PermissionStatus o = (PermissionStatus) other;
        if (this.notificationListener != o.notificationListener) return false;
        if (this.postNotifications != o.postNotifications) return false;
        if (this.batteryOptimization != o.batteryOptimization) return false;
        if (this.systemAlertWindow != o.systemAlertWindow) return false;
        return this.writeSettings == o.writeSettings;
    }

    /**
     * Folds the flags with multiplier 31 in declaration order, as
     * ((((nl*31+pn)*31+bo)*31+saw)*31)+ws. Boolean.hashCode gives 1231 for true and 1237 for
     * false, so two statuses that differ in any flag usually hash differently.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.writeSettings) + (((Boolean.hashCode(this.notificationListener) * 31 + Boolean.hashCode(this.postNotifications)) * 31 + Boolean.hashCode(this.batteryOptimization)) * 31 + Boolean.hashCode(this.systemAlertWindow)) * 31;
    }

    public final String toString() {
        return "PermissionStatus(notificationListener=" + this.notificationListener + ", postNotifications=" + this.postNotifications + ", batteryOptimization=" + this.batteryOptimization + ", systemAlertWindow=" + this.systemAlertWindow + ", writeSettings=" + this.writeSettings + ")";
    }
}
