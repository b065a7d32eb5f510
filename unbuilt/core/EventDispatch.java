/*
 * Sends a payload to one of three listener callbacks, chosen by the integer kind that the
 * constructor stores next to the payload.
 */
package core;

public final class EventDispatch implements ListenerEvent {
    public final int kind;
    public final Object payload;

    public EventDispatch(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    // The kind selects which listener callback receives the payload
    @Override
    public void dispatch(ListenerEntry listener) {
        switch (kind) {
            case 0:
                listener.listener.onPrimaryEvent((events.PrimaryEvent) payload);
                break;
            case 1:
                listener.listener.onSecondaryEvent((events.SecondaryEvent) payload);
                break;
            // Any kind other than 0 or 1 lands here, so the payload must then be an OtherEvent or
            // the cast fails.
            default:
                listener.listener.onOtherEvent((events.OtherEvent) payload);
                break;
        }
    }
}
