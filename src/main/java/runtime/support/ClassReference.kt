/*
 * Wraps a Java Class where a ClassBasedDeclarationContainer is expected. Equality and hash code
 * follow the wrapped class, so two references to one class compare equal.
 */
package runtime.support

import runtime.support.ClassBasedDeclarationContainer

class ClassReference(override val jClass: Class<*>) : ClassBasedDeclarationContainer {

    override fun equals(other: Any?) = other is ClassReference && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
