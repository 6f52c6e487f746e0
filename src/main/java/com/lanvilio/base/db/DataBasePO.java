package com.lanvilio.base.db;

/**
 * A database file, by its name or path.
 */
public class DataBasePO {
    private final String path;

    public DataBasePO(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
