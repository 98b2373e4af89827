/*
 * Draws from ThreadLocalRandom.current() on each access, so every thread uses its own generator.
 */
package util.random.concurrent

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import util.random.RandomBase

class ThreadLocalRandomSource : RandomBase() {

    override val random: Random
        get() = ThreadLocalRandom.current()
}
