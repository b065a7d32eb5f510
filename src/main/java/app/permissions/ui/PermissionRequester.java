package app.permissions.ui;

import app.common.CoreUtils;

import com.lordavio.notificationmanager.ui.screens.permissions.PermissionSetupViewModel;

import kotlinx.coroutines.CoroutineScope;

import lang.UnitResult;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

import functions.ComposableFunction2;

/**
 * Coroutine body that only asks the view model to check permissions. It never suspends, so a
 * single invokeSuspend call finishes it.
 */
public final class PermissionRequester extends SuspendLambda implements ComposableFunction2 {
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
    public final Object invoke(Object p1, Object p2) {
        return ((PermissionRequester) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the view model is called.
        CoreUtils.throwOnFailure(result);
        this.viewModel.checkPermissions();
        return UnitResult.INSTANCE;
    }
}
