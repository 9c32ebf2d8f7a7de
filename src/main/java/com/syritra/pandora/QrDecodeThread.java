/*
 * Decodes a barcode from an image file on a background thread and reports to an OnScanListener.
 * run shrinks the file to about 400 by 400 through decodeSampledBitmap. It allows every format
 * from DecodeFormats' three groups on a ZXing MultiFormatReader. Then it passes the bitmap,
 * wrapped in BitmapLuminanceSource and BinaryBitmap, to the reader. A non-null result goes to
 * onScanResult. Otherwise, including when an exception is thrown, onScanStarted is called. An
 * empty path or null callback makes run return without any callback.
 */
package com.syritra.pandora;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;

import java.util.Hashtable;
import java.util.Vector;

public class QrDecodeThread extends Thread {

    private String path;
    private OnScanListener callback;

    public QrDecodeThread(String path, OnScanListener cb) {
        this.path = path;
        this.callback = cb;
    }

    public static Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only the image dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        // The second pass decodes pixels at the computed power-of-two reduction.
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    @Override
    public void run() {
        super.run();
        // Returning here means the listener is never called.
        if (TextUtils.isEmpty(path) || callback == null) {
            return;
        }
        Bitmap bmp = decodeSampledBitmap(path, 400, 400);
        MultiFormatReader reader = new MultiFormatReader();
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>(2);
        Vector<BarcodeFormat> decodeFormats = new Vector<>();
        // The vector was just created empty, so this branch always runs.
        if (decodeFormats.isEmpty()) {
            decodeFormats = new Vector<>();
            decodeFormats.addAll(DecodeFormats.PRIMARY_FORMATS);
            decodeFormats.addAll(DecodeFormats.SECONDARY_FORMATS);
            decodeFormats.addAll(DecodeFormats.EXTRA_FORMATS);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        reader.setHints(hints);
        // Stays null if the reader throws, which sends control to onScanStarted below.
        Result result = null;
        try {
            result = reader.a(new BinaryBitmap(new com.google.zxing.common.i(new BitmapLuminanceSource(bmp))));
            Log.i("\u89e3\u6790\u7ed3\u679c", result.e());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result != null) {
            callback.onScanResult(result);
        } else {
            callback.onScanStarted();
        }
    }

    /**
     * Doubles the sample size while halving both dimensions keeps each at or above the request.
     * Example: a 1600x1200 image with a 400x400 request gives 800x600 (sample 2). The next halving
     * gives 400x300, and 300 < 400 stops the loop, so it returns 2.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
            int reqHeight) {
        // Raw height and width of image
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        while (true) {
            if ((width >>= 1) < reqWidth) {
                break;
            }
            if ((height >>= 1) < reqHeight) {
                break;
            }
            inSampleSize <<= 1;
        }
        return inSampleSize;
    }

}
