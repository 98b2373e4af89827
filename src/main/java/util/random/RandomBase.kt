/*
 * Adapts a java.util.Random supplied by subclasses to RandomSource's nextInt.
 */
package util.random

import java.util.Random

abstract class RandomBase : RandomSource() {

    abstract val random: Random

    override fun nextInt(): Int {
        return random.nextInt()
    }
}
