/*
 * Static helper that cannot be instantiated; it gives an enum constant's zero-based position in
 * its declaration.
 */
package util;

/** The position of an enum constant, for the switches over enum kinds. */
public final class Ordinals {
    private Ordinals() {
    }

    public static int ordinal(Enum<?> value) {
        return value.ordinal();
    }
}
