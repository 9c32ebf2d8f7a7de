package com.syritra.pandora;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.i;
import com.google.zxing.e;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.Map;

/**
 * 解码handle，具体处理解码逻辑
 */
public final class DecodeHandler extends Handler {
  private final CaptureActivity activity;
  private final MultiFormatReader reader;
  /**
   * Once this is false, every later message is ignored, decode requests included.
   */
  private boolean running = true;

  DecodeHandler(CaptureActivity activity,
      Map<DecodeHintType, Object> hints) {
    reader = new MultiFormatReader();
    reader.setHints(hints);
    this.activity = activity;
  }

  @Override public void handleMessage(Message msg) {
    if (!running) {
      return;
    }
    switch (msg.what) {
      // obj holds the frame bytes, arg1 its width and arg2 its height.
      case 1:
        // 解码
        decode((byte[]) msg.obj, msg.arg1, msg.arg2);
        break;
      case 5:
        // 退出
        running = false;
        // Quits the looper of the current thread, so this message must be handled on the decoding
        // thread.
        Looper.myLooper().quit();
        break;
    }
  }

  /**
   * 解码
   *
   * @param data 数据
   * @param width 图片宽
   * @param height 图片高
   */
  private void decode(byte[] data, int width, int height) {
    Result rawResult = null;

    // 图像旋转90度，宽高互换
    byte[] rotatedData = new byte[data.length];
    // Only the first width*height bytes are moved, so data must hold at least that many.
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        // Rotates clockwise. With width 4 and height 2, the byte at x=1, y=0 (index 1) moves to
        // 1*2+2-0-1 = 3.
        rotatedData[x * height + height - y - 1] = data[x + y * width];
      }
    }
    int tmp = width;
    width = height;
    height = tmp;
    data = rotatedData;
    e source = activity.G().a(data, width, height);
    if (source != null) {
      BinaryBitmap bitmap =
          new BinaryBitmap(new i(source));
      try {
        rawResult = reader.a(bitmap);
      } catch (ReaderException re) {
        // continue
      } finally {
        // The reader is reset after both a successful and a failed decode.
        reader.reset();
      }
    }

    // Success is sent as what 3 with the result, and failure as what 2; nothing is sent when the
    // handler is null.
    Handler handler = activity.H();
    if (rawResult != null) {
      // 解码成功，回调
      if (handler != null) {
        Message message = Message.obtain(handler, 3, rawResult);
        message.sendToTarget();
      }
    } else {
      if (handler != null) {
        // 解码失败
        Message message = Message.obtain(handler, 2);
        message.sendToTarget();
      }
    }
  }
}
