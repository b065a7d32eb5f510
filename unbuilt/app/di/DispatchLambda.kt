/*
 * Runs one of several actions chosen by an integer kind fixed at construction, casting the stored
 * target and value to the types that kind needs. Kind 5 launches a coroutine in the
 * HomeViewModel's scope that marks the state as loading, runs a backfill, and then writes each
 * batch of notifications for the selected date into the state. Other kinds build a DataStore file
 * path, set a selected plan, hand a back stack entry to a navigator, or remove a listener while
 * holding a lock.
 */
package app.di

// Pieces of DispatchLambda that no job reaches, unchanged: the library-only kinds 7, 9, 10 and else
// with the kind-9 constructor, and kind 5, which names members that the program never had
// (statsRepository, RunIncrementalBackfill) and that nothing constructs.

    constructor(handler: a0.j_2, entry: NavBackStackEntry, unusedFlag: Boolean):
            this(9, handler, entry)


            5 -> {
                val model = target as HomeViewModel
                val onSync = value as () -> Unit

                model.viewModelScope.launch { val statsRepository = model.statsRepository
                    val notificationRepository = model.notificationRepository
                    // The state is read once when the coroutine starts, so the query keeps using
                    // the date selected then, even if the selection changes later.
                    val currentState = model.mutableState.value
                    try {
                        model.mutableState.value = currentState.copy(
                            isLoading = true,
                            error = null
                        )
                        statsRepository.RunIncrementalBackfill()
                        notificationRepository.getNotificationsForDay(currentState.selectedDate)
                            .collect { notifications ->
                                val snapshotState = model.mutableState
                                // This reads the latest state on each emission rather than
                                // currentState, so fields that changed after launch are kept.
                                snapshotState.value = snapshotState.value.copy(
                                    notifications = notifications,
                                    isLoading = false,
                                    error = null
                                )
                                // This only ends the current lambda call, so later emissions still
                                // update the notifications.
                                return@collect
                            }
                    } catch (exception: Exception) {
                        // An exception from the backfill or the flow clears loading, and a null
                        // message becomes the fixed fallback text.
                        model.mutableState.value = model.mutableState.value.copy(
                            isLoading = false,
                            error = exception.message ?: "Unknown error"
                        )
                    }
                }

                // onSync runs right after the launch and does not wait for the coroutine to
                // finish.
                onSync()
            }

            // Preferences DataStore file under the app's files directory
            7 -> {
                val context = target as Context
                // For example, the name settings gives files/datastore/settings.preferences_pb.
                val fileName = "${(value as J.b_2).a}.preferences_pb"
                return File(context.applicationContext.filesDir, "datastore/$fileName")
            }

            8 -> {
                (value as MutableState<SubscriptionPlan?>).value = target as SubscriptionPlan
            }

            9 ->  (target as a0.j_2).d(value as NavBackStackEntry)

            /**
             * Passing false pops the entry without saving its state.
             */
            10 ->  (target as DialogNavigator).popBackStack(value as NavBackStackEntry, false)

            // Remove the listener; stop tracking once no listener is left
            else -> {
                val tracker = (target as u0.d_2).a
                val listener = value as u0.b_2
                synchronized(tracker.c) {
                    // remove returns false for a listener that is not present, so removing an
                    // unknown or already-removed listener never reaches the call below.
                    if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
                        tracker.d()
                    }
                }
            }
