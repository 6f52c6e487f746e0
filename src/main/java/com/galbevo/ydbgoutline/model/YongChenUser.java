/*
 * Read-only holder of a single username, with no setter.
 */
package com.galbevo.ydbgoutline.model;

public class YongChenUser {
    private String username;

    public String getUsername() {
        return username;
    }
}
