// Stand-in for Mojang's GameProfile as the v1_7_R1 server packs it.
package net.minecraft.util.com.mojang.authlib;

import java.util.UUID;

public class GameProfile {
    private final UUID id;
    private final String name;

    public GameProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
