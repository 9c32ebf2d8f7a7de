/*
 * Shows one external product fetched by the id in the intent, and offers up to two ways to get it:
 * a web purchase page and a mini-program jump. Each button is made visible only when its link is
 * present. A pending browse-task type left in the static viewPageType is reported once, when the
 * page is created.
 */
package com.syritra.pandora.ui.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.syritra.pandora.ApiClient;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.R;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.ShareUtils;
import com.syritra.pandora.bean.response.ProductInfoResponse;
import com.syritra.pandora.ui.widget.ViewPageHelper;
import com.syritra.pandora.utils.ToastUtils;
import com.syritra.pandora.utils.widget.web.WebActivity;

/**
 * 外部商品：商品信息（api/pay/externalProducts/{id}），购买链接或小程序入口
 */
public class ProductActivity extends AppCompatActivity {

    /**
     * 打开本页时要上报的浏览任务类型，用过即清空
     */
    public static String viewPageType;

    public static void start(Context context, String externalProductId) {
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra("externalProductId", externalProductId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        // This runs before the id check, so the browse task is reported even if the page then
        // closes for a missing id.
        if (!TextUtils.isEmpty(viewPageType)) {
            ViewPageHelper.requestViewPage(this, viewPageType);
            viewPageType = null;
        }
        String id = getIntent().getStringExtra("externalProductId");
        // With no id there is nothing to request, so the page closes; the return keeps onCreate
        // from firing a request with an empty id.
        if (TextUtils.isEmpty(id)) {
            finish();
            return;
        }
        ApiRequests.subscribeWithLifecycle(ApiClient.getApiService().getExternalProductInfo(id), null,
                new ResultCallback<ProductInfoResponse>() {
                    @Override
                    public void onSuccess(@NonNull ProductInfoResponse response) {
                        // A non-zero errCode or a missing product only shows the request-error
                        // toast, leaving the views as the layout defines them.
                        if (response.getErrCode() != 0 || response.getProducts() == null) {
                            ToastUtils.showToastRes(R.string.request_error);
                            return;
                        }
                        showProduct(response.getProducts());
                    }
                });
    }

    /**
     * totalFee is in hundredths of a yuan: 1990 divided by 100 gives 19.9, shown as ¥19.90 with
     * two decimals.
     */
    private void showProduct(ProductInfoResponse.ProductsBean product) {
        ((TextView) findViewById(R.id.tv_product_name)).setText(product.getName());
        ((TextView) findViewById(R.id.tv_product_price)).setText(String.format("¥%.2f", product.getTotalFee() / 100f));
        ((TextView) findViewById(R.id.tv_product_detail)).setText(product.getDetail());
        Button buy = findViewById(R.id.btn_product_buy);
        // The buy button is made visible only for a non-empty buy URL; otherwise it keeps its
        // layout visibility. An empty description falls back to the default label, and a tap opens
        // the URL in the in-app web page titled with the product name.
        if (!TextUtils.isEmpty(product.getBuyUrl())) {
            buy.setVisibility(android.view.View.VISIBLE);
            buy.setText(TextUtils.isEmpty(product.getBuyButtonDesc()) ? getString(R.string.product_buy) : product.getBuyButtonDesc());
            buy.setOnClickListener(v -> WebActivity.startWebPage(this, product.getName(), product.getBuyUrl()));
        }
        Button mina = findViewById(R.id.btn_product_mina);
        // The same rule applies to the mini-program button: it shows only with a jump URL, is
        // labelled by its description or the default text, and a tap opens that URL as a mini
        // program.
        if (!TextUtils.isEmpty(product.getAppMinaJumpUrl())) {
            mina.setVisibility(android.view.View.VISIBLE);
            mina.setText(TextUtils.isEmpty(product.getAppMinaButtonDesc()) ? getString(R.string.product_mina) : product.getAppMinaButtonDesc());
            mina.setOnClickListener(v -> ShareUtils.openMiniProgram(this, product.getAppMinaJumpUrl()));
        }
    }
}
