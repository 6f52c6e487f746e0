// Stand-in for a SWIG type of the native aqua engine (libaqua is not rebuilt here).
package com.lanvilio.aqua.common.types;

/**
 * A result that carries data when it succeeded.
 */
public class Response<T> extends Result {
    private final T data;

    public Response(int bizCode, String message, T data) {
        super(bizCode, message);
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
