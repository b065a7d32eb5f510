/*
 * An empty marker entry point that ties MainActivity to the activity scope; ActivityComponentBase
 * implements it.
 */
package app.di;

import com.lordavio.notificationmanager.MainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = MainActivity.class)
@GeneratedEntryPoint
public interface ActivityEntryPoint {
}
