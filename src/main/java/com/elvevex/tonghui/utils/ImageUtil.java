package com.elvevex.tonghui.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;

/**
 * Picture helpers of the photo screens: JPEG compression, a text watermark, and the file path
 * behind a picked image's Uri.
 */
public class ImageUtil {

    public interface CompressCallback {
        void finish(Bitmap bitmap);
    }

    /**
     * Compresses the bitmap as JPEG at the quality (0-100) and hands the decoded result to the
     * callback.
     */
    public static void compressBitmap(Bitmap bitmap, int quality, CompressCallback callback) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] bytes = out.toByteArray();
        callback.finish(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }

    /**
     * A copy of src with the text drawn on it in the colour at textSize px. With tile the text is
     * repeated across the whole picture, turned by -30 degrees, starting from (x, y); otherwise it
     * is drawn once with its top left at (x, y). recycle frees src afterwards. Null src gives null.
     */
    public static Bitmap addTextWatermark(Bitmap src, String content, int textSize, int color, float x, float y,
                                          boolean recycle, boolean tile) {
        if (src == null || content == null) {
            return src;
        }
        Bitmap ret = src.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(content, 0, content.length(), bounds);
        Canvas canvas = new Canvas(ret);
        if (tile) {
            int width = ret.getWidth();
            int height = ret.getHeight();
            int stepX = Math.max(bounds.width(), 1) * 2;
            int stepY = Math.max(bounds.height(), 1) * 4;
            // The rotated grid has to cover the corners too, so it reaches past every side.
            int reach = Math.max(width, height);
            canvas.save();
            canvas.rotate(-30, width / 2f, height / 2f);
            for (float row = y - reach; row < height + reach; row += stepY) {
                for (float col = x - reach; col < width + reach; col += stepX) {
                    canvas.drawText(content, col, row + bounds.height(), paint);
                }
            }
            canvas.restore();
        } else {
            canvas.drawText(content, x, y + bounds.height(), paint);
        }
        if (recycle && !src.isRecycled() && ret != src) {
            src.recycle();
        }
        return ret;
    }

    /**
     * The file path of an image Uri: a file Uri, a media store Uri, or a document Uri of the
     * picker (local storage, downloads, media). Null when there is no file path.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                String[] split = docId.split(":");
                Uri contentUri;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
