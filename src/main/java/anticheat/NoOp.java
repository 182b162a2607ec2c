/*
 * Provides one static method that takes six int arguments and returns at once without using them.
 */
package anticheat;

public final class NoOp {

    public static void doNothing(final int unused1, final int unused2,
                                 final int unused3, final int unused4,
                                 final int unused5, final int unused6) {
    }
}
