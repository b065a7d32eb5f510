/*
 * An empty marker entry point that ties NotificationManagerApplication to the singleton scope;
 * SingletonComponentBase implements it.
 */
package app.di;

import com.lordavio.notificationmanager.NotificationManagerApplication;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(value = {SingletonComponent.class})
@OriginatingElement(topLevelClass = NotificationManagerApplication.class)
public interface ApplicationEntryPoint {
}
