/*
 * IllegalArgumentException subtype that only passes its message to the superclass.
 */
package M2;

public class g_2 extends IllegalArgumentException {
    public g_2(String message) {
        super(message);
    }
}
