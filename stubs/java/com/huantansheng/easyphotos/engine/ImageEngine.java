// Stand-in for the EasyPhotos library: the image-loading engine type the album takes; the stand-in
// never calls into it, so it has no members.
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
