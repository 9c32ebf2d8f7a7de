package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.yzq.zxinglibrary.common.Constant;

/**
 * Stand-in for the QR scanner screen of the yzq zxing library (com.yzq.zxinglibrary, not served),
 * a camera device: it scans nothing itself. The text it is started with in the "codedContent"
 * extra is its scan result, returned with RESULT_OK in the same extra; without that extra it
 * returns RESULT_CANCELED, as when the user leaves the scanner.
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String content = getIntent().getStringExtra(Constant.CODED_CONTENT);
        if (content == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(Constant.CODED_CONTENT, content));
        }
        finish();
    }
}
