/*
 * Takes photos with the system camera, picks images from the gallery, and turns the result into a
 * file path and a downsized, rotated bitmap. openCamera creates a timestamped file under the
 * external storage folder /Oc/Camera, remembers its path in cameraPath and asks the camera app to
 * write there. getCameraPath, getSuggestMap and the no-data branch of getPhotoNormolPath read that
 * field, so they need openCamera to have run on the same instance first, or they see null.
 * getSuggestMap also overwrites that file with its smaller JPEG, so later reads of the path get
 * the compressed image.
 */
package com.oc.reading.ocreadingsystem.tools;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照、相册选图
 */
public class CameraUtils {

    /**
     * 拍照图片保存路径
     */
    private String cameraPath;

    /**
     * 打开系统相机，照片存到 cameraPath
     */
    public void openCamera(Activity activity, int requestCode) {
        // Creates the folder and any missing parents so the camera app has somewhere to write.
        File dir = new File(FileDirs.getStoragePath() + "/Oc/Camera");
        dir.mkdirs();
        // Milliseconds since the epoch give each shot its own name.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        // Recorded before launching, because with EXTRA_OUTPUT set the camera result need not
        // carry a path back.
        cameraPath = file.getAbsolutePath();
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        //自带ClipData和授权，系统不再把file://转为媒体库地址(转换需要媒体库服务)
        intent.setClipData(ClipData.newRawUri("", uri));
        // Lets the camera app read and write the file URI it was handed.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开系统相册
     */
    public void openPhotos(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public String getCameraPath() {
        return cameraPath;
    }

    /**
     * 相册返回的图片路径；没有选图数据时为拍照路径
     */
    public String getPhotoNormolPath(Context context, Intent data) {
        // A null intent or an intent without a data URI is treated as a camera result and answered
        // with the saved photo path.
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return cameraPath;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 拍照图片压缩到合适大小(长边不超过1280)并按角度旋转，写回 cameraPath
     */
    public Bitmap getSuggestMap(int degree) {
        // Null until openCamera has run on this instance.
        if (cameraPath == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cameraPath, options);
        int sample = 1;
        // Doubles the sample size until the long side fits. For a 4000x3000 photo, 4000/1 and
        // 4000/2 are both over 1280, and 4000/4 = 1000 is not, so the sample is 4 and the result
        // is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(cameraPath, options);
        if (bitmap == null) {
            return null;
        }
        // Rotates about the origin into a new filtered bitmap; a degree of 0 keeps the decoded
        // bitmap.
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        // Writes the image back over the original file as a JPEG at quality 80. A write failure is
        // only logged, and the bitmap is still returned.
        try {
            FileOutputStream out = new FileOutputStream(cameraPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
