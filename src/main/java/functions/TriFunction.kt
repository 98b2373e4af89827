/*
 * Type marker for three contravariant inputs and a covariant result, with no members.
 */
package functions

interface TriFunction<in P1, in P2, in P3, out R>
