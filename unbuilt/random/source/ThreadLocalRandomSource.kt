/*
 * Sends every request to the calling thread's ThreadLocalRandom, so each thread draws from its own
 * generator without sharing state.
 */
package random.source

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import random.threadlocal.RandomSource

/**
 * A wrapper of a [ThreadLocalRandom]
 */
class ThreadLocalRandomSource : RandomSource() {

    /**
     * from is inclusive and until exclusive; ThreadLocalRandom throws IllegalArgumentException
     * when from is not below until.
     */
    override fun nextInt(from: Int, until: Int): Int {
        return java.util.concurrent.ThreadLocalRandom.current().nextInt(from, until)
    }

    override val random: Random
        get() = java.util.concurrent.ThreadLocalRandom.current()
}
