/*
 * A coroutine body launched for a MainActivity. The create method copies it onto a new
 * continuation, invoke runs that copy straight through, and invokeSuspend finishes at once with
 * Unit without suspending.
 */
package app.di;

import com.lordavio.notificationmanager.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MainActivityLaunchLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MainActivity activity;

    public MainActivityLaunchLambda(MainActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new MainActivityLaunchLambda(activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A fresh instance from create gives each run its own continuation state. It runs
        // synchronously, and Unit is returned whatever invokeSuspend yields.
        MainActivityLaunchLambda lambda = (MainActivityLaunchLambda) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resume value carries a failure, before any other work.
        ResultKt.throwOnFailure(result);


        // Reading the class throws NullPointerException if activity is null.
        activity.getClass();

        return Unit.INSTANCE;
    }
}
