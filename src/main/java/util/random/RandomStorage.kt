/*
 * Gives each thread its own Random, created lazily, so no instance is shared across threads.
 */
package util.random

import java.util.Random

/**
 * Holds one Random per thread for StoredRandom, made on the thread's first get().
 */
class RandomStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
