package com.lordavio.notificationmanager.data.dao;

import o.e_2;

import z2.c_2;

// Routes the call to one of two NotificationDao_Impl bodies, chosen by index.
public final class SuspendDispatcher implements c_2 {
   public final int index;
   public final NotificationDao_Impl owner;

   public SuspendDispatcher(NotificationDao_Impl notificationDao_Impl, int i) {
      this.index = i;
      this.owner = notificationDao_Impl;
   }

   @Override
   public final Object invoke(Object obj) {
      // Index 0 runs the notifications fetch. Every other index, not only 1, runs the app-details
      // fetch.
      switch (this.index) {
         case 0:
            return NotificationDao_Impl.invokeNotificationsFetch(this.owner, (e_2) obj);
         default:
            return NotificationDao_Impl.invokeAppDetailsFetch(this.owner, (e_2) obj);
      }
   }
}
