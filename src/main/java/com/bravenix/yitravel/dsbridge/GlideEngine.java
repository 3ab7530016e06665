package com.bravenix.yitravel.dsbridge;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The image engine handed to the album picker; one instance serves every picker.
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    public static GlideEngine getInstance() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }
}
