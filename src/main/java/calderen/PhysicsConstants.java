/*
 * Public static multipliers for movement cases such as sprinting, jumping, sneaking, soul sand,
 * webs, potions, knockback and attacks. They are not final, so any code can reassign them at
 * runtime.
 */
package calderen;

public final class PhysicsConstants {

    public static double sprintFactor = 1.2999;

    public static double jumpFactor = 2.1476;

    public static double airFactor = 1.24668;

    public static double sneakFactor = 0.6D;

    private static double unusedDoubleA = 0.0D;
    public static double soulSandFactor = 0.5D;
    public static double jumpBoostFactor = 2.175D;
    public static double speedPotionFactor = 2.2D;
    public static double webFactor = 0.52D;

    private static double unusedDoubleB = 0.0D;
    public static double knockbackFactor = 1.8D;
    public static double attackFactor = 1.35D;

}
