package com.elvevex.tonghui.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Shared helpers of the screens: JSON text of response objects, screen and unit sizes, price
 * display, camera file locations, images and contacts.
 */
public class CommonUtil {

    /**
     * The object as JSON text, so a response can be parsed again into the class the caller needs.
     */
    public String getObjectStr(Gson gson, Object object) {
        return gson.toJson(object);
    }

    public static String toJsonString(Gson gson, Object object) {
        return gson.toJson(object);
    }

    /**
     * The values joined with commas.
     */
    public static String toCsv(List<String> values) {
        return TextUtils.join(",", values);
    }

    /**
     * The value of the text, or defaultValue for null, empty or non-numeric text.
     */
    public static double stringToDouble(String str, double defaultValue) {
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * An amount in yuan as ten-thousands with at most two decimals and no trailing zeros:
     * 258000 gives "25.8", 300000 gives "30".
     */
    public static String convertToTenThousands(double value) {
        BigDecimal tenThousands = BigDecimal.valueOf(value)
                .divide(BigDecimal.valueOf(10000), 2, RoundingMode.HALF_UP)
                .stripTrailingZeros();
        return tenThousands.scale() < 0 ? tenThousands.setScale(0).toPlainString() : tenThousands.toPlainString();
    }

    /**
     * As convertToTenThousands(double); text that is not a number counts as 0.
     */
    public static String convertToTenThousands(String value) {
        return convertToTenThousands(stringToDouble(value, 0));
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * A new file path for a camera photo: in the external cache directory when external storage
     * is mounted, otherwise in the app's files directory, named by the current time.
     */
    public static String getFilePath(Activity activity) {
        File dir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && activity.getExternalCacheDir() != null) {
            dir = activity.getExternalCacheDir();
        } else {
            dir = activity.getFilesDir();
        }
        return dir.getPath() + File.separator + System.currentTimeMillis() + ".jpg";
    }

    /**
     * A Uri for the file that another app can write to: through the FileProvider with the given
     * authority from API 24 on, a file Uri before.
     */
    public static Uri getUri(String path, Context context, String authority) {
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, authority, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * The bitmap as JPEG (quality 100) in Base64, or null for no bitmap.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Downloads and decodes the image at the address. Blocks, so callers run it off the main
     * thread. Null when it cannot be loaded.
     */
    public static Bitmap getBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoInput(true);
            connection.connect();
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Name and number of the contact picked with ACTION_PICK: [0] the display name, [1] the first
     * phone number. Missing values are "".
     */
    public static String[] getPhoneContacts(Uri uri, Activity activity) {
        String[] contact = new String[]{"", ""};
        ContentResolver resolver = activity.getContentResolver();
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor == null) {
            return contact;
        }
        try {
            if (cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                if (nameIndex >= 0) {
                    contact[0] = StringUtil.nullToEmpty(cursor.getString(nameIndex));
                }
                int idIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
                if (idIndex >= 0) {
                    String contactId = cursor.getString(idIndex);
                    Cursor phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                    if (phone != null) {
                        try {
                            if (phone.moveToFirst()) {
                                int numberIndex = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                                if (numberIndex >= 0) {
                                    contact[1] = StringUtil.nullToEmpty(phone.getString(numberIndex));
                                }
                            }
                        } finally {
                            phone.close();
                        }
                    }
                }
            }
        } finally {
            cursor.close();
        }
        return contact;
    }
}
