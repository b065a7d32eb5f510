/*
 * Builds the Room database lazily on the first getDatabase call and stores it through
 * NotificationDatabase's instance accessors, so every later call in the process gets the same
 * object.
 */
package app.database.schema;

import android.content.Context;

import androidx.room.Room;

import com.lordavio.notificationmanager.data.database.NotificationDatabase;

/**
 * Companion of NotificationDatabase: hands out one database per process, kept in
 * NotificationDatabase.INSTANCE.
 */
public final class NotificationDatabaseCompanion {
    public final NotificationDatabase getDatabase(Context context) {
        NotificationDatabase instance = NotificationDatabase.getInstance();
        // Fast path: once the database exists, callers return it without taking the lock.
        if (instance != null) {
            return instance;
        }
        synchronized (this) {
            // Read again under the lock, because another thread may have built the database while
            // this one waited.
            instance = NotificationDatabase.getInstance();
            if (instance == null) {
                // The application context is used so the database does not keep an activity or
                // service context alive.
                instance = Room.databaseBuilder(context.getApplicationContext(), NotificationDatabase.class, NotificationDatabase.DATABASE_NAME).build();
                NotificationDatabase.setInstance(instance);
            }
            return instance;
        }
    }
}
