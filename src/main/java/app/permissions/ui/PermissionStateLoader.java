package app.permissions.ui;

import app.common.CoreUtils;
import app.core.PermissionStatus;

import com.lordavio.notificationmanager.ui.screens.permissions.PermissionSetupViewModel;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import lang.UnitResult;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

import functions.ComposableFunction2;

/**
 * Coroutine body that reloads permission state into the view model's state flow. It has no
 * suspension point, so one invokeSuspend call runs it to completion.
 */
public final class PermissionStateLoader extends SuspendLambda implements ComposableFunction2 {
    public final PermissionSetupViewModel viewModel;

    public PermissionStateLoader(PermissionSetupViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PermissionStateLoader(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PermissionStateLoader) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PermissionSetupViewModel permissionSetupViewModel = this.viewModel;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any state is touched.
        CoreUtils.throwOnFailure(result);

        try {
            // Mark the state as loading before querying permissions.
            MutableStateFlow mState = permissionSetupViewModel.mutableState;
            PermissionSetupUiState current = (PermissionSetupUiState)mState.getValue();
            // Mask 23 (bits 0, 1, 2 and 4) keeps status, both lists and the error from current.
            // Only the loading flag is replaced with true.
            PermissionSetupUiState loading = PermissionSetupUiState.copy(current, null, null, null, true, null, 23);
            mState.setValue(loading);

            PermissionStatus status = permissionSetupViewModel.permissionManager.getPermissionStatus();
            ArrayList missing = permissionSetupViewModel.permissionManager.getMissingPermissions();
            ArrayList special = permissionSetupViewModel.permissionManager.getMissingSpecialPermissions();
            MutableStateFlow stateFlow = permissionSetupViewModel.mutableState;
            // The flow is read again instead of reusing loading, so the copy is based on its
            // latest value.
            PermissionSetupUiState previous = (PermissionSetupUiState)stateFlow.getValue();
            // Mask 16 keeps only the error field and replaces status, both lists and loading,
            // which becomes false.
            PermissionSetupUiState loaded = PermissionSetupUiState.copy(previous, status, missing, special, false, null, 16);
            stateFlow.setValue(loaded);
         } catch (Exception e) {
            String message = e.getMessage();
            MutableStateFlow flow = permissionSetupViewModel.mutableState;
            PermissionSetupUiState state = (PermissionSetupUiState)flow.getValue();
            if (message == null) {
                message = "Unknown error occurred";
            }

            flow.setValue(PermissionSetupUiState.copy(state, null, null, null, false, message, 7));
         }

        return UnitResult.INSTANCE;
    }
}
