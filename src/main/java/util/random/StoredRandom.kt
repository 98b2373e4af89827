/*
 * Draws from the Random held in a RandomStorage, cast on every access.
 */
package util.random

import java.util.Random

class StoredRandom : RandomBase() {

    private val storage: RandomStorage = RandomStorage()

    override val random: Random
        get() = storage.get() as Random
}
