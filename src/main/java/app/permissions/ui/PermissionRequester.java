/*
 * Coroutine body that asks the view model to check permissions again and then completes with Unit.
 * The view model travels through create, which builds a fresh instance bound to the given
 * continuation; invoke creates that instance and runs its invokeSuspend at once, and the body has
 * no suspension point.
 */
package app.permissions.ui;

import kotlin.ResultKt;

import com.lordavio.notificationmanager.ui.screens.permissions.PermissionSetupViewModel;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class PermissionRequester extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PermissionSetupViewModel viewModel;

    public PermissionRequester(PermissionSetupViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PermissionRequester(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PermissionRequester) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the result it resumed with holds a failure, so a failed launch never reaches
        // checkPermissions.
        ResultKt.throwOnFailure(result);
        this.viewModel.checkPermissions();
        return Unit.INSTANCE;
    }
}
