/*
 * Holds the check modules that ServerEventListener hands each event to, in list order.
 */
package calderen;

import java.util.ArrayList;

public final class ModuleRegistry {
    public ArrayList<AbstractCheck> modules = new ArrayList<AbstractCheck>();
}
