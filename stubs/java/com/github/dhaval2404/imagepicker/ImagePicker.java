// Stand-in for com.github.dhaval2404.imagepicker.ImagePicker (com.github.dhaval2404:imagepicker), which no
// registry here serves. Only the members the app calls, in the Java shape of the Kotlin original
// (ImagePicker.Companion.with(activity).galleryOnly().compress(kb).start(), ImagePicker.Companion.getFile(data)).
// Instead of the library's own picker activity it starts the system image picker.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePicker {
    /** The request code start() uses, as in the library. */
    public static final int REQUEST_CODE = 2404;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** Set by with(); getFile has no Context of its own. */
        private Context mAppContext;
        /** The compress(kb) limit of the last start(); 0 means no limit. */
        private int mMaxSizeKb;

        private Companion() {
        }

        public Builder with(Activity activity) {
            mAppContext = activity.getApplicationContext();
            return new Builder(activity);
        }

        /**
         * Copies the image picked for the result data into the app's cache dir and returns that
         * file, re-encoded as JPEG to fit the compress() limit when it is larger; null when data
         * carries no image or it cannot be read.
         */
        public File getFile(Intent data) {
            if (data == null || data.getData() == null) {
                return null;
            }
            Uri uri = data.getData();
            // A getFile before any with() fails on the null context; the library's getFile needs
            // no earlier call.
            ContentResolver resolver = mAppContext.getContentResolver();
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
            if (extension == null) {
                extension = "jpg";
            }
            String name = "image_picker_" + System.currentTimeMillis();
            File file = new File(mAppContext.getCacheDir(), name + "." + extension);
            try (InputStream in = resolver.openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    return null;
                }
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            if (mMaxSizeKb > 0 && file.length() > mMaxSizeKb * 1024L) {
                File compressed = compress(file, new File(mAppContext.getCacheDir(), name + "_c.jpg"));
                if (compressed != null) {
                    file.delete();
                    file = compressed;
                }
            }
            return file;
        }

        /** Lowers the JPEG quality until the image fits the limit (or the lowest quality). */
        private File compress(File source, File target) {
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath());
            if (bitmap == null) {
                return null;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int quality = 90;
            do {
                bytes.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
                quality -= 10;
            } while (bytes.size() > mMaxSizeKb * 1024L && quality >= 10);
            bitmap.recycle();
            try (OutputStream out = new FileOutputStream(target)) {
                bytes.writeTo(out);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return target;
        }
    }

    public static final class Builder {
        private final Activity mActivity;
        private int mMaxSizeKb;

        Builder(Activity activity) {
            mActivity = activity;
        }

        /** The stand-in only picks from the gallery (no camera), so this is always the case. */
        public Builder galleryOnly() {
            return this;
        }

        /** The picked image is made smaller than maxSizeKb kilobytes by getFile. */
        public Builder compress(int maxSizeKb) {
            mMaxSizeKb = maxSizeKb;
            return this;
        }

        /** Opens the system image picker; the result arrives in onActivityResult with REQUEST_CODE. */
        public void start() {
            Companion.mMaxSizeKb = mMaxSizeKb;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            mActivity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
