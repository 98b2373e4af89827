/*
 * Declares a single read-only Int arity property, with R contravariant.
 */
package runtime.support

interface ArityFunction<in R> { val arity: Int }
