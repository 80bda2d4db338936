/*
 * Base of the select buffers, and also a registry that keeps single and map buffers in two static
 * lists shared by all callers. The factories that take an id return an already registered buffer
 * with a matching id, or otherwise create and register a new one. The id-less factories always
 * create a buffer with a random UUID id and register it.
 */
package com.wellero.base.select;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class SelectBuffer {
    private static List<SingleSelectBuffer> sSingleBufferList = new ArrayList<>();
    private static List<MapSelectBuffer> sMapBufferList = new ArrayList<>();
    public String id;

    public static <T> SingleSelectBuffer singleSelectBuffer() {
        SingleSelectBuffer<T> buffer = new SingleSelectBuffer<>();
        addIfNotExist(sSingleBufferList, buffer);
        return buffer;
    }

    public static <T> SingleSelectBuffer singleSelectBuffer(String id) {
        // A linear scan compares ids with String.equals and returns the first match, so passing
        // the same id again yields the same instance.
        for (SingleSelectBuffer buffer: sSingleBufferList) {
            if (buffer.getId().equals(id)) {
                return buffer;
            }
        }
        SingleSelectBuffer<T> buffer = new SingleSelectBuffer<>(id);
        addIfNotExist(sSingleBufferList, buffer);
        return buffer;
    }

    public static <K, V> MapSelectBuffer mapSelectBuffer() {
        MapSelectBuffer<K, V> mapSelectBuffer = new MapSelectBuffer<>();
        addIfNotExist(sMapBufferList, mapSelectBuffer);
        return mapSelectBuffer;
    }

    public static <K, V> MapSelectBuffer mapSelectBuffer(String id) {
        for (MapSelectBuffer mapSelectBuffer: sMapBufferList) {
            if (mapSelectBuffer.getId().equals(id)) {
                return mapSelectBuffer;
            }
        }
        MapSelectBuffer<K, V> mapSelectBuffer = new MapSelectBuffer<>(id);
        addIfNotExist(sMapBufferList, mapSelectBuffer);
        return mapSelectBuffer;
    }

    /**
     * The duplicate check relies on equals below, which compares the two id references.
     */
    private static void addIfNotExist(List list, SelectBuffer selectBuffer) {
        if (list.contains(selectBuffer)) {
            return;
        }

        list.add(selectBuffer);
    }

    /**
     * Both constructors are package-private, so only classes in this package can subclass. The
     * no-arg form gives each buffer a random UUID string as its id.
     */
    SelectBuffer() {
        this(UUID.randomUUID().toString());
    }

    SelectBuffer(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SelectBuffer && ((SelectBuffer) obj).getId() == getId();
    }

    public abstract void clear();
}
