/*
 * Serves its random property from a RandomThreadLocal, which is read again on each access.
 */
package random.threadlocal

import java.util.Random

public class ThreadLocalRandomHolder() : RandomSource() {
    private val holder: RandomThreadLocal = RandomThreadLocal(0)

    override val random: Random
        get() = holder.get()
}
