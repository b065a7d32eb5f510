/*
 * Implements many single-method callback interfaces in one class. Each instance is built with an
 * int kind. Every interface method either forwards its argument to one fixed static helper or
 * switches on kind to choose among a few. Only extract, invoke, isIncluded and the two then
 * methods read kind. All other methods act the same for every instance, so the kind matters only
 * for the interface a caller actually invokes. LazySupplier uses a kind-0 instance as its
 * sentinel.
 */
package app.shared.util;

import android.content.Context;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextInclusionStrategy;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;

import app.event.EventCallback;
import app.event.EventTransformer;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.lordavio.notificationmanager.subscription.SubscriptionManager;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.database.collection.ImmutableSortedMap;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.auth.FirebaseAppCheckTokenProvider;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.Transaction;
import com.google.firebase.firestore.util.Listener;
import com.google.firebase.firestore.util.Util;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import callbacks.Callback;

import rpc.StreamCall;

import tasks.ResultContinuation;
import tasks.SuccessChain;
import tasks.SuccessListener;
import tasks.Task;

/**
 * Single implementation of many callback interfaces; {@code kind} selects the behaviour.
 */
public final class ModeDispatcher implements ValueSupplier, EventTransformer, DoubleFunction, Callback, TextInclusionStrategy, VisualTransformation, AcknowledgePurchaseResponseListener, LibraryVersionComponent.VersionExtractor, EventCallback, ImmutableSortedMap.Builder.KeyTranslator, ResultContinuation, Listener, SuccessListener, SuccessChain {
    /**
     * Picks the branch in the five switching methods. A value not listed in a switch goes to that
     * switch's default branch.
     */
    public final int kind;

    public ModeDispatcher(int i) {
        this.kind = i;
    }

    /**
     * Errors passed here are dropped: nothing is logged or rethrown.
     */
    @Override
    public final void onError(Exception exception) {
    }

    @Override
    public final Object apply(Object obj) {
        // Ignores kind; every instance hands the report to the same sender helper.
        return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) obj);
    }

    @Override
    public final String extract(Object obj) {
        int i = this.kind;
        Context context = (Context) obj;
        // Kinds 12, 13 and 14 each have their own helper; any other kind, including 0, uses
        // FirebaseCommonRegistrar.a.
        switch (i) {
            case 12:
                return FirebaseCommonRegistrar.c(context);
            case 13:
                return FirebaseCommonRegistrar.b(context);
            case 14:
                return FirebaseCommonRegistrar.d(context);
            default:
                return FirebaseCommonRegistrar.a(context);
        }
    }

    @Override
    public final TransformedText filter(AnnotatedString annotatedString) {
        // Ignores kind and returns the companion helper's transformation of the text.
        return VisualTransformation.Companion.a(annotatedString);
    }

    @Override
    public final Object get() {
        // Always throws, so calling get on the LazySupplier sentinel fails instead of returning a
        // value.
        throw new IllegalStateException();
    }

    @Override
    public final double invoke(double d) {
        // Kinds 2 and 3 map to the two ColorSpaces helpers. Every other kind uses Rgb.h, so an
        // instance made for another interface still returns a number here.
        switch (this.kind) {
            case 2:
                return ColorSpaces.a(d);
            case 3:
                return ColorSpaces.b(d);
            default:
                return Rgb.h(d);
        }
    }

    @Override
    public final boolean isIncluded(Rect rect, Rect rect2) {
        // Kind 6 uses helper c and kind 7 uses helper a; all others fall back to b.
        switch (this.kind) {
            case 6:
                return TextInclusionStrategy.Companion.c(rect, rect2);
            case 7:
                return TextInclusionStrategy.Companion.a(rect, rect2);
            default:
                return TextInclusionStrategy.Companion.b(rect, rect2);
        }
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Passes the billing result to the subscription manager's logging helper whatever the
        // kind.
        SubscriptionManager.logAcknowledgeResult(billingResult);
    }

    @Override
    public final void onSuccess(Object obj) {
        ((StreamCall) obj).halfClose();
    }

    @Override
    public final void onValue(Object obj) {
        // The value must be a String; the cast fails for anything else.
        FirestoreClient.m((String) obj);
    }

    @Override
    public final Task then(Object obj) {
        // Kind 24 expects a ConfigContainer. Kind 25 and the default both expect a FetchResponse
        // but call different helpers.
        switch (this.kind) {
            case 24:
                return FirebaseRemoteConfig.c((ConfigContainer) obj);
            case 25:
                return FirebaseRemoteConfig.e((ConfigFetchHandler.FetchResponse) obj);
            default:
                return FirebaseRemoteConfig.f((ConfigFetchHandler.FetchResponse) obj);
        }
    }

    @Override
    public final Object then(Task task) throws FirebaseFirestoreException {
        int i = this.kind;
        Task task2 = task;
        // Only kinds 18, 19 and 21 have their own branch; every other kind, including 20, goes to
        // Util.e. task2 is the same object as task.
        switch (i) {
            case 18:
                return FirebaseAppCheckTokenProvider.c(task2);
            case 19:
                return FirestoreClient.h(task);
            case 21:
                return Transaction.b(task);
            default:
                return Util.e(task);
        }
    }

    @Override
    public final Object translate(Object obj) {
        // Ignores kind; each key goes through the builder's helper.
        return ImmutableSortedMap.Builder.a(obj);
    }
}
