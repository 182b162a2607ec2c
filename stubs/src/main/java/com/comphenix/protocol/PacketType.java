// Stand-in for ProtocolLib's PacketType: the packet kinds the plug-in listens for.
package com.comphenix.protocol;

public final class PacketType {
    private final String name;
    private final boolean client;

    private PacketType(String name, boolean client) {
        this.name = name;
        this.client = client;
    }

    public boolean isClient() {
        return this.client;
    }

    @Override
    public String toString() {
        return (this.client ? "Client." : "Server.") + this.name;
    }

    /**
     * Only these packet kinds exist in this stub; ProtocolLib's PacketType.Play lists every packet
     * of the protocol.
     */
    public static final class Play {
        public static final class Client {
            public static final PacketType CHAT = new PacketType("CHAT", true);
            public static final PacketType USE_ENTITY = new PacketType("USE_ENTITY", true);
            public static final PacketType CUSTOM_PAYLOAD = new PacketType("CUSTOM_PAYLOAD", true);
            public static final PacketType TAB_COMPLETE = new PacketType("TAB_COMPLETE", true);
            public static final PacketType ENTITY_ACTION = new PacketType("ENTITY_ACTION", true);
            public static final PacketType POSITION = new PacketType("POSITION", true);
            public static final PacketType POSITION_LOOK = new PacketType("POSITION_LOOK", true);
            public static final PacketType FLYING = new PacketType("FLYING", true);
        }

        public static final class Server {
            public static final PacketType POSITION = new PacketType("POSITION", false);
        }
    }
}
