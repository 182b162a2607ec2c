// Stand-in for ProtocolLib's PacketContainer: a packet's type and its fields, by field type.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.EnumWrappers;

public class PacketContainer {
    private final PacketType type;
    /**
     * Each field list starts empty in this stub, so reading an index never written fails;
     * ProtocolLib's container wraps a real packet whose fields already exist.
     */
    private final StructureModifier<String> strings = new StructureModifier<String>();
    private final StructureModifier<Integer> integers = new StructureModifier<Integer>();
    private final StructureModifier<EnumWrappers.PlayerAction> playerActions = new StructureModifier<EnumWrappers.PlayerAction>();
    private final StructureModifier<EnumWrappers.EntityUseAction> entityUseActions = new StructureModifier<EnumWrappers.EntityUseAction>();

    public PacketContainer(PacketType type) {
        this.type = type;
    }

    public PacketType getType() {
        return this.type;
    }

    public StructureModifier<String> getStrings() {
        return this.strings;
    }

    public StructureModifier<Integer> getIntegers() {
        return this.integers;
    }

    public StructureModifier<EnumWrappers.PlayerAction> getPlayerActions() {
        return this.playerActions;
    }

    public StructureModifier<EnumWrappers.EntityUseAction> getEntityUseActions() {
        return this.entityUseActions;
    }
}
