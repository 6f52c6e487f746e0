// Stand-in for a SWIG type of the native aqua engine (libaqua is not rebuilt here).
package com.lanvilio.aqua.common.types;

public class Result {
    private final int bizCode;
    private final String message;

    public Result(int bizCode, String message) {
        this.bizCode = bizCode;
        this.message = message;
    }

    public int getBizCode() {
        return bizCode;
    }

    public String getMessage() {
        return message;
    }
}
