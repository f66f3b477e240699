/*
 * Static helpers for files: two base directories ending in "/", so a bare file name can be
 * appended; reading, rotating and saving pictures, where readPictureDegree's result fits
 * rotaingImageView's angle; and opening a file with whichever app handles its MIME type.
 * openFileByUrl maps a download URL to the file under getFilePath named by the URL's last segment.
 */
package com.valvanex.webviewlibrary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * 文件工具：目录（以 "/" 结尾）、图片读写旋转、打开文件
 */
public class FileUtil {

    /** 下载、拍照文件目录 /sdcard/isee/ */
    public static String getFilePath(Context context) {
        // On shared external storage, not under the app's own directory.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/isee/";
    }

    /** 插件 apk 目录（应用私有） */
    public static String getFileDataPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/";
    }

    public static Bitmap getBitmapFormUri(Uri uri, Context context) throws IOException {
        // The stream is closed in finally even when decoding throws; decodeStream gives null for
        // data that is no picture.
        InputStream input = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(input);
        } finally {
            input.close();
        }
    }

    /** 图片的旋转角度（EXIF） */
    public static int readPictureDegree(String path) {
        try {
            // A missing tag counts as normal, so a picture without orientation data gives 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain turns are mapped; mirrored orientations fall to 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Returns a new bitmap sized to the turned picture, e.g. 400x300 turned 90 becomes
        // 300x400; filter true smooths it.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** 以 jpg 保存到 dir + name */
    public static void saveBitMap(String dir, String name, Bitmap bitmap, int quality) {
        // Creates missing parent folders; dir must end with a separator because it is joined to
        // name directly.
        new File(dir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(dir + name)) {
            // quality is the JPEG quality from 0 to 100; an I/O failure is printed and the method
            // returns normally.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean isPicture(String name) {
        // Lowercased with the ROOT locale, so "PHOTO.JPG" matches whatever the device language.
        String n = name.toLowerCase(Locale.ROOT);
        return n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png") || n.endsWith(".gif") || n.endsWith(".bmp");
    }

    /** 用能打开该类型的应用打开本地文件 */
    public static void openFileByPath(Context context, String path) {
        File file = new File(path);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName()).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /** 打开已下载到文件目录的文件（文件名取 url 最后一段） */
    public static void openFileByUrl(Context context, String url) {
        openFileByPath(context, getFilePath(context) + url.substring(url.lastIndexOf("/") + 1));
    }

    /** 在浏览器中打开网络文件 */
    public static void openNetFileByUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** 去掉首尾的 c */
    public static String trimFirstAndLastChar(String s, String c) {
        // Strips every repeat, not just one: "//a//" with "/" gives "a".
        while (s.startsWith(c)) {
            s = s.substring(c.length());
        }
        while (s.endsWith(c)) {
            s = s.substring(0, s.length() - c.length());
        }
        return s;
    }
}
