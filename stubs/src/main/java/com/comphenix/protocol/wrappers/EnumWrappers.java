// Stand-in for ProtocolLib's EnumWrappers.
package com.comphenix.protocol.wrappers;

public final class EnumWrappers {
    /**
     * Only four values in this stub; ProtocolLib's PlayerAction also has others, such as
     * STOP_SLEEPING.
     */
    public enum PlayerAction {
        START_SNEAKING,
        STOP_SNEAKING,
        START_SPRINTING,
        STOP_SPRINTING
    }

    public enum EntityUseAction {
        INTERACT,
        ATTACK
    }
}
