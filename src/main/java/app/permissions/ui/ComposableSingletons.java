/*
 * Keeps four composable lambdas as static singletons, each built once at class load from a body
 * object with a fixed integer key and tracking turned off, so every use shares the same instance.
 */
package app.permissions.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1153844544, false, RefreshIconLambda.instance);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1853431134, false, AppEntry.lambda2Body);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-2145277009, false, InfoCardContent.instance);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1851567030, false, AppEntry.lambda4Body);
}
