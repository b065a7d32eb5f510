/*
 * Wraps NotificationDao_Impl's two static fetch helpers as a Kotlin Function1 callback that
 * carries the owner instance.
 */
package com.lordavio.notificationmanager.data.dao;

import androidx.collection.ArrayMap;

import kotlin.jvm.functions.Function1;

// Routes the call to one of two NotificationDao_Impl bodies, chosen by index.
public final class SuspendDispatcher implements Function1 {
   public final int index;
   public final NotificationDao_Impl owner;

   public SuspendDispatcher(NotificationDao_Impl owner, int index) {
      this.index = index;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object map) {
      switch (this.index) {
         case 0:
            return NotificationDao_Impl.invokeNotificationsFetch(this.owner, (ArrayMap) map);
         // Any index other than 0 reaches here; a non-ArrayMap argument fails the cast.
         default:
            return NotificationDao_Impl.invokeAppDetailsFetch(this.owner, (ArrayMap) map);
      }
   }
}
