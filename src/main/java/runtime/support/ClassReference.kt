package runtime.support

import runtime.support.c_2

class ClassReference(private val jClass: Class<*>) : c_2 {
    override fun a(): Class<*> = jClass

    /**
     * Two references wrapping the same Class are equal and hash alike.
     */
    override fun equals(other: Any?) = other is ClassReference && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
