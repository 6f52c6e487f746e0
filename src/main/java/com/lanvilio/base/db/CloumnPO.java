package com.lanvilio.base.db;

/**
 * A column of a table: its name, its Java type, whether it is the (auto-increment) key, and the
 * value a row holds in it.
 */
public class CloumnPO {
    private final String name;
    private final Class<?> type;
    private final boolean primary;
    private final boolean increament;
    private Object value;

    public CloumnPO(String name, Class<?> type, boolean primary, boolean increament) {
        this.name = name;
        this.type = type;
        this.primary = primary;
        this.increament = increament;
    }

    public CloumnPO(String name, Class<?> type) {
        this(name, type, false, false);
    }

    public String getName() {
        return name;
    }

    public Class<?> getType() {
        return type;
    }

    public boolean isPrimary() {
        return primary;
    }

    public boolean isIncreament() {
        return increament;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
