/*
 * Shared image-loading engine handed to the photo-picker library when evidence photos are chosen.
 */
package com.galbevo.net.cn.ys.wsft.util;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * 选择质证照片的相册所用的图片加载引擎（单例）。
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    /**
     * Creates the instance lazily; synchronized stops two first callers at once from creating two.
     */
    public static synchronized GlideEngine getInstance() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }
}
