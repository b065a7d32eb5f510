/*
 * Coroutine body that reloads the permission setup screen state held in the view model's
 * MutableStateFlow. It first publishes a copy with loading set, then reads the status and both
 * missing-permission lists from the permission manager and publishes them with loading cleared. If
 * any step throws, the exception message, or a fallback text, is stored as the error and loading
 * is cleared, while status and lists keep whatever was last published. The success path copies the
 * earlier error unchanged. Like the other suspend lambdas here, create makes a new instance per
 * launch and invoke runs it straight away.
 */
package app.permissions.ui;

import kotlin.ResultKt;
import app.core.PermissionStatus;

import com.lordavio.notificationmanager.ui.screens.permissions.PermissionSetupViewModel;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class PermissionStateLoader extends SuspendLambda implements Function2<Object, Object, Object> {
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
    public final Object invoke(Object scope, Object continuation) {
        return ((PermissionStateLoader) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PermissionSetupViewModel permissionSetupViewModel = this.viewModel;
        ResultKt.throwOnFailure(result);

        try {
            // Mark the state as loading before querying permissions.
            MutableStateFlow mState = permissionSetupViewModel.mutableState;
            PermissionSetupUiState current = (PermissionSetupUiState)mState.getValue();
            // Keeps status, both lists and the error from current; only the loading flag becomes
            // true.
            PermissionSetupUiState loading = current.copy(current.getPermissionStatus(), current.getMissingCriticalPermissions(), current.getMissingOptionalPermissions(), true, current.getError());
            mState.setValue(loading);

            // The loading state is already set before these three reads start, so a reader of the
            // flow during them sees loading true.
            PermissionStatus status = permissionSetupViewModel.permissionManager.getPermissionStatus();
            ArrayList missing = permissionSetupViewModel.permissionManager.getMissingPermissions();
            // By the order of copy's parameters, getMissingPermissions fills the critical list and
            // getMissingSpecialPermissions fills the optional list.
            ArrayList special = permissionSetupViewModel.permissionManager.getMissingSpecialPermissions();
            MutableStateFlow stateFlow = permissionSetupViewModel.mutableState;
            // The flow is read again rather than reusing loading, so a change to the error made by
            // anyone in between is kept.
            PermissionSetupUiState previous = (PermissionSetupUiState)stateFlow.getValue();
            // Keeps only the error field and replaces status, both lists and loading, which
            // becomes false.
            PermissionSetupUiState loaded = previous.copy(status, missing, special, false, previous.getError());
            stateFlow.setValue(loaded);
         } catch (Exception e) {
            String message = e.getMessage();
            MutableStateFlow flow = permissionSetupViewModel.mutableState;
            PermissionSetupUiState state = (PermissionSetupUiState)flow.getValue();
            // Some exceptions carry no message, so this fallback keeps the error non-null on this
            // path.
            if (message == null) {
                message = "Unknown error occurred";
            }

            // If the failure came before the loaded state was set, these are the values from
            // before this run.
            flow.setValue(state.copy(state.getPermissionStatus(), state.getMissingCriticalPermissions(), state.getMissingOptionalPermissions(), false, message));
         }

        return Unit.INSTANCE;
    }
}
