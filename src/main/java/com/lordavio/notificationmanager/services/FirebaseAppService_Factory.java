/*
 * Builds FirebaseAppService objects from a Context provider and a FirebaseFirestore provider.
 * get() resolves both on each call and passes them to newInstance, which invokes the constructor.
 */
package com.lordavio.notificationmanager.services;

import android.content.Context;

import com.google.firebase.firestore.FirebaseFirestore;

import javax.inject.Provider;

public final class FirebaseAppService_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<FirebaseFirestore> firestoreProvider;

  public FirebaseAppService_Factory(Provider<Context> contextProvider,
      Provider<FirebaseFirestore> firestoreProvider) {
    this.contextProvider = contextProvider;
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public FirebaseAppService get() {
    // There is no caching here, so every get() returns a new FirebaseAppService built from freshly
    // provided values.
    return newInstance(contextProvider.get(), firestoreProvider.get());
  }

  public static FirebaseAppService_Factory create(Provider<Context> contextProvider,
      Provider<FirebaseFirestore> firestoreProvider) {
    return new FirebaseAppService_Factory(contextProvider, firestoreProvider);
  }

  /**
   * Static, so a caller that already holds a Context and a Firestore instance can build the
   * service without a factory.
   */
  public static FirebaseAppService newInstance(Context context, FirebaseFirestore firestore) {
    return new FirebaseAppService(context, firestore);
  }
}
