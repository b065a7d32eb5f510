/*
 * Keeps the object passed to the constructor in a final field for later reads.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.h0_2;

public final class MeasurementHolder {
    public MeasurementHolder(h0_2 measurementClient) {
        this.measurementClient = measurementClient;
    }
    public final h0_2 measurementClient;
}
