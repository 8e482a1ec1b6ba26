package com.elvevex.tonghui.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Starts the camera, the album and the crop screen. The results come back to the activity's
 * onActivityResult with request code 101 (photo taken), 102 (picture picked) and 103 (crop done).
 */
public class PhotoUtils {
    private static final int PHOTOGRAPH = 101;
    private static final int PHOTOZOOM = 102;
    private static final int PHOTORESOULT = 103;

    /**
     * Opens the camera, which writes the photo to imageUri.
     */
    public static void photograph(Activity activity, Uri imageUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, PHOTOGRAPH);
    }

    /**
     * Opens the album; the picked image's Uri comes back as the result data.
     */
    public static void selectPictureFromAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, PHOTOZOOM);
    }

    /**
     * Crops the image to outputX by outputY pixels in that aspect ratio. The cropped bitmap comes
     * back as the "data" extra of the result.
     */
    public static void startPhotoZoom(Activity activity, Uri uri, int outputX, int outputY) {
        Intent intent = cropIntent(uri);
        intent.putExtra("aspectX", outputX);
        intent.putExtra("aspectY", outputY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, PHOTORESOULT);
    }

    /**
     * Crops the image to a square (the avatar). With an output Uri the crop is written there;
     * with null it comes back as the "data" extra of the result.
     */
    public static void startPhotoZoom(Activity activity, Uri uri, Uri outputUri) {
        Intent intent = cropIntent(uri);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        if (outputUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            intent.putExtra("return-data", false);
        } else {
            intent.putExtra("return-data", true);
        }
        activity.startActivityForResult(intent, PHOTORESOULT);
    }

    private static Intent cropIntent(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        return intent;
    }
}
