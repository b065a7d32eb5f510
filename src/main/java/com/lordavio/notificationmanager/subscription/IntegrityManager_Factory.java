/*
 * Dagger-style provider that builds an IntegrityManager from a Context supplied by another
 * Provider; create wraps that context provider, and newInstance calls the constructor directly
 * with no provider involved.
 */
package com.lordavio.notificationmanager.subscription;

import android.content.Context;

import javax.inject.Provider;

public final class IntegrityManager_Factory implements Provider {

    private final Provider<Context> contextProvider;

    public IntegrityManager_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static IntegrityManager_Factory create(Provider<Context> provider) {
        return new IntegrityManager_Factory(provider);
    }

    public static IntegrityManager newInstance(Context context) {
        return new IntegrityManager(context);
    }

    @Override // javax.inject.Provider
    public IntegrityManager get() {
        // Each call asks the context provider again and constructs a new IntegrityManager; nothing
        // is cached here.
        return newInstance(this.contextProvider.get());
    }
}
