/*
 * Activity that builds a full-window LinearLayout in code, gives it a generated id and sets it as
 * content, with pan-style soft input handling.
 */
package com.syritra.pandora.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class ContainerActivity extends RxAppCompatActivity {

    private ViewGroup container;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before any content exists; with adjust-pan the window shifts to keep the focused
        // field visible instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);


        container = new LinearLayout(this);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        container.setId(View.generateViewId());
        setContentView(container);

        getSupportFragmentManager().findFragmentById(container.getId());



    }


}
