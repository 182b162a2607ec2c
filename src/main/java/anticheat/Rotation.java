/*
 * Holds a yaw and pitch pair and provides static geometry helpers for Bukkit locations.
 */
package anticheat;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Rotation {
    private RotationTracker manager;

    Rotation(RotationTracker tracker, float yaw, double pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    float yaw;
    double pitch;

    public Rotation() {
    }

    public static Vector getDirection(Location from, Location to) {
        double dx = to.getX() - from.getX();
        double dy = to.getY() - from.getY();
        double dz = to.getZ() - from.getZ();

        double dist = Math.sqrt(dx * dx + dz * dz);
        // atan2 measures from the +x axis; subtracting 90 makes facing +z equal 0 as in Minecraft
        // yaw, and negating pitch makes looking up negative.
        float yaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
        float pitch = (float) -(Math.atan2(dy - 0.0D, dist) * 180.0D / Math.PI);

        // The Vector carries yaw in x and pitch in y rather than a direction, with z always 0.
        return new Vector(yaw, pitch, 0.0F);
    }

    public static double normalizeAngle(double angle) {
        // Java % keeps the sign, leaving a value in (-360, 360) that the two corrections bring
        // into [-180, 180); for example 540 becomes 180, then -180.
        angle %= 360.0D;
        if (angle >= 180.0D) {
            angle -= 360.0D;
        }

        if (angle < -180.0D){
            angle += 360.0D;
        }

        return angle;
    }

    public static double horizontalDistance(Location from, Location to) {
        double distance = 0.0D;

        double distX = (to.getX() - from.getX()) * (to.getX() - from.getX());
        double distZ = (to.getZ() - from.getZ()) * (to.getZ() - from.getZ());

        distance = Math.sqrt(distX + distZ);

        return Math.abs(distance);
    }
}
