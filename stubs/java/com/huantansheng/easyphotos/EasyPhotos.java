// Stand-in for the EasyPhotos library: a device stand-in with no picker screen. The album hands back
// the newest images of the app's Pictures folder; the camera writes a small solid-colour JPEG there
// and hands that back. Results arrive on the main thread. Only what this app calls.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

public final class EasyPhotos {

    private EasyPhotos() {
    }

    public static Builder createAlbum(Activity activity, boolean isShowCamera, boolean isShowGif,
            ImageEngine imageEngine) {
        // isShowCamera and imageEngine are dropped here. The EasyPhotos library opens its own
        // album screen, where the engine loads thumbnails and the user picks images. The stub
        // opens no screen and takes the newest images without a choice.
        return new Builder(activity, false, isShowGif);
    }

    public static Builder createCamera(Activity activity, boolean isShowGif) {
        return new Builder(activity, true, isShowGif);
    }

    public static final class Builder {

        private final Activity activity;
        private final boolean camera;
        private final boolean showGif;
        private int count = 1;

        Builder(Activity activity, boolean camera, boolean showGif) {
            this.activity = activity;
            this.camera = camera;
            this.showGif = showGif;
        }

        /** Most images the album hands back (at least 1). */
        public Builder setCount(int count) {
            this.count = Math.max(1, count);
            return this;
        }

        /** Accepted and ignored: the stand-in hands back plain file paths. */
        public Builder setFileProviderAuthority(String authority) {
            return this;
        }

        /**
         * Unlike the library, whose start only launches its screen, this lists files or writes the
         * JPEG on the calling thread before the callback is posted.
         */
        public void start(SelectCallback callback) {
            File dir = activity == null
                    ? null : activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            ArrayList<Photo> photos = camera ? takePicture(dir) : newestImages(dir);
            if (callback == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (photos.isEmpty()) {
                    callback.onCancel();
                } else {
                    callback.onResult(photos, false);
                }
            });
        }

        private ArrayList<Photo> newestImages(File dir) {
            ArrayList<Photo> photos = new ArrayList<>();
            File[] files = dir == null ? null : dir.listFiles(f -> f.isFile() && isImage(f));
            if (files == null) {
                return photos;
            }
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
            for (int i = 0; i < files.length && i < count; i++) {
                photos.add(new Photo(files[i].getAbsolutePath()));
            }
            return photos;
        }

        private boolean isImage(File file) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (name.endsWith(".gif")) {
                return showGif;
            }
            return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp") || name.endsWith(".bmp")
                    || name.endsWith(".heic") || name.endsWith(".heif");
        }

        private ArrayList<Photo> takePicture(File dir) {
            ArrayList<Photo> photos = new ArrayList<>();
            if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
                return photos;
            }
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
            boolean written;
            try (OutputStream out = new FileOutputStream(file)) {
                written = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                written = false;
            } finally {
                bitmap.recycle();
            }
            if (written) {
                photos.add(new Photo(file.getAbsolutePath()));
            } else {
                // Nothing usable was written: the camera reports a cancel.
                file.delete();
            }
            return photos;
        }
    }
}
