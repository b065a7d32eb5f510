/*
 * Measures elapsed time against System.nanoTime, from the moment start is called or from a
 * supplied start time. elapsed and toString both compute now minus startNanos while running, and
 * use zero otherwise. toString picks the largest unit in which at least one whole unit has passed.
 * It prints the amount to four significant digits followed by a short unit suffix.
 */
package app.shared.util;

import checks.ViewModelHelper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class Stopwatch {
    /**
     * 0 from the no-argument constructor, which turns on the formatted toString; 1 from the
     * two-argument constructor, which falls back to Object's text.
     */
    public final int kind;
    public boolean running;
    public long startNanos;

    public Stopwatch() {
        this.kind = 0;
    }

    /**
     * Gives 0 in any unit while not running. TimeUnit.convert truncates, so 1,500,000 ns asked for
     * in MILLISECONDS returns 1.
     */
    public final long elapsed(TimeUnit timeUnit) {
        long nanos = 0;
        if (running) {
            nanos = System.nanoTime() - this.startNanos;
        }
        return timeUnit.convert(nanos, TimeUnit.NANOSECONDS);
    }

    public final void start() {
        // The state check gets false when the watch is already running, along with this message,
        // before either field changes.
        ViewModelHelper.checkState(!this.running, "This stopwatch is already running.");
        this.running = true;
        // Taken after running is set, so the reading is as late as possible before start returns.
        this.startNanos = System.nanoTime();
    }

    @Override
    public final String toString() {
        Object obj;
        switch (this.kind) {
            case 0:
                long nanos = 0;
                if (this.running) {
                    nanos = System.nanoTime() - this.startNanos;
                }
                // Pick the largest unit in which the elapsed time is non-zero.
                TimeUnit timeUnit = TimeUnit.DAYS;
                TimeUnit timeUnit2 = TimeUnit.NANOSECONDS;
                // A unit is kept only if convert yields at least 1. For example, 90,000,000,000 ns
                // gives 0 days and 0 hours, but 1 minute, so MINUTES is chosen.
                if (timeUnit.convert(nanos, timeUnit2) <= 0) {
                    timeUnit = TimeUnit.HOURS;
                    if (timeUnit.convert(nanos, timeUnit2) <= 0) {
                        timeUnit = TimeUnit.MINUTES;
                        if (timeUnit.convert(nanos, timeUnit2) <= 0) {
                            timeUnit = TimeUnit.SECONDS;
                            if (timeUnit.convert(nanos, timeUnit2) <= 0) {
                                timeUnit = TimeUnit.MILLISECONDS;
                                if (timeUnit.convert(nanos, timeUnit2) <= 0) {
                                    timeUnit = TimeUnit.MICROSECONDS;
                                    if (timeUnit.convert(nanos, timeUnit2) <= 0) {
                                        // At 0 ns every test fails and NANOSECONDS is used, so the
                                        // output is "0.000 ns".
                                        timeUnit = TimeUnit.NANOSECONDS;
                                    }
                                }
                            }
                        }
                    }
                }
                // Divides by the length of one chosen unit in nanoseconds to keep the fraction:
                // 90e9 / 60e9 = 1.5, which %.4g prints as 1.500, giving "1.500 min".
                double convert = ((double) nanos) / ((double) timeUnit2.convert(1, timeUnit));
                StringBuilder stringBuilder = new StringBuilder();
                int i = Logs.DEFAULT_FLAGS;
                // Locale.ROOT keeps the decimal point a dot whatever the device locale.
                StringBuilder append = stringBuilder.append(String.format(Locale.ROOT, "%.4g", new Object[]{Double.valueOf(convert)}));
                append.append(" ");
                switch (timeUnit) {
                    case NANOSECONDS:
                        obj = "ns";
                        break;
                    case MICROSECONDS:
                        obj = "μs";
                        break;
                    case MILLISECONDS:
                        obj = "ms";
                        break;
                    case SECONDS:
                        obj = "s";
                        break;
                    case MINUTES:
                        obj = "min";
                        break;
                    case HOURS:
                        obj = "h";
                        break;
                    case DAYS:
                        obj = "d";
                        break;
                    default:
                        // All seven TimeUnit constants are listed above, so this branch is never
                        // reached.
                        throw new AssertionError();
                }
                append.append(obj);
                return append.toString();
            default:
                return super.toString();
        }
    }

    /**
     * The startNanos value is subtracted from System.nanoTime, so it must come from that same
     * clock to give a meaningful elapsed time.
     */
    public Stopwatch(long startNanos, boolean running) {
        this.kind = 1;
        this.running = running;
        this.startNanos = startNanos;
    }
}
