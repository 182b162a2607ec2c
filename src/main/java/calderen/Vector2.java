/*
 * Mutable pair of public x and z doubles, both starting at zero.
 */
package calderen;

public final class Vector2 {

    public double x;
    public double z;
}
