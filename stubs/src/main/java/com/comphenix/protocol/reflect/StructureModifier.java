// Stand-in for ProtocolLib's StructureModifier: the fields of one type in a packet, by index.
package com.comphenix.protocol.reflect;

import java.util.ArrayList;

public class StructureModifier<T> {
    private final ArrayList<T> values = new ArrayList<T>();

    public T read(int index) {
        return this.values.get(index);
    }

    public StructureModifier<T> write(int index, T value) {
        while (this.values.size() <= index) {
            this.values.add(null);
        }
        this.values.set(index, value);
        return this;
    }
}
