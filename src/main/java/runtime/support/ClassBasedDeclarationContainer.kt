/*
 * Lets a declaration container report the Java class it is built on.
 */
package runtime.support

/**
 * A declaration container backed by a Java class; ClassReference returns the class it wraps.
 */
interface ClassBasedDeclarationContainer {
    val jClass: Class<*>
}
