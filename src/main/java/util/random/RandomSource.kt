package util.random

import java.io.Serializable

abstract class RandomSource {

    abstract fun nextInt(): Int

    /**
     * The companion is itself a RandomSource, so RandomSource.nextInt() works without creating an
     * instance.
     */
    companion object Default : RandomSource(), Serializable {

        val defaultRandom: RandomSource = util.random.concurrent.ThreadLocalRandomSource()

        override fun nextInt(): Int = defaultRandom.nextInt()

        /**
         * Deserializing yields this same companion rather than a second instance.
         */
        private fun writeReplace(): Any = Serialized

        // Stands in for the shared instance when serialized and resolves back to it
        private object Serialized : Serializable {
            private const val serialVersionUID = 0L

            private fun readResolve(): Any = RandomSource
        }
    }
}
