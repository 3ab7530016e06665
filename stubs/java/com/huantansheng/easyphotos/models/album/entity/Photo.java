// Stand-in for the EasyPhotos library: one picked or taken image, by file path; only what this app
// calls.
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {

    /** Absolute path of the image file. */
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
