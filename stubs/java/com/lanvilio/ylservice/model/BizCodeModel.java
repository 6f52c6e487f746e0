// Stand-in for the meeting engine's result model (the native engine is not rebuilt here).
package com.lanvilio.ylservice.model;

/**
 * A business code with its message; 900200 means success.
 */
public class BizCodeModel {
    public static final int SUCCESS = 900200;
    private int bizCode;
    private String msg;

    public static BizCodeModel create(int bizCode) {
        return create(bizCode, "");
    }

    public static BizCodeModel create(int bizCode, String msg) {
        BizCodeModel model = new BizCodeModel();
        model.bizCode = bizCode;
        model.msg = msg;
        return model;
    }

    public int getBizCode() {
        return bizCode;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "BizCodeModel{" + bizCode + ", " + msg + "}";
    }
}
