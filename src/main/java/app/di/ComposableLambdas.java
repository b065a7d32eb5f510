/*
 * Holds five static Compose lambda wrappers. Each is created once, when the class loads, around a
 * lambda instance kept in another class, so every caller shares the same wrapper object.
 */
package app.di;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    /**
     * The integer is the key composableLambdaInstance uses to identify this group, so each key
     * must stay distinct and unchanged; false marks the lambda as untracked.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(
            1629449541,
            false,
            NavHostLambda2.instance);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(
            -1196288653,
            false,
            CloseIconLambda.instance);

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(
            -954439100,
            false,
            PermissionComposables.instance);

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(
            -1661080956,
            false,
            ComposeLambdaGroup.lambda1);

    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(
            1930023365,
            false,
            ComposeLambdaGroup.lambda2);
}
