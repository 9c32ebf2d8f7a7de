/*
 * Builds a MagicIndicator CommonNavigator and returns it as a MagicIndicatorListener. Its adapter
 * reports a fixed tab count and gives each tab a coloured IndicatorItemView, paired with an
 * indicator whose callbacks are all empty.
 */
package com.syritra.pandora.utils.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.syritra.pandora.MagicIndicatorListener;
import com.syritra.pandora.NavigatorAdapter;
import com.syritra.pandora.IndicatorPageListener;
import com.syritra.pandora.OnSelectionChangeListener;
import com.syritra.pandora.PositionData;

import java.util.List;

import me.alnerix.imaging.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class CommonNavigatorFactory {

    /**
     * The adapter captures count, so the tab count stays fixed for this navigator, and a different
     * number of tabs needs a new navigator.
     */
    public static MagicIndicatorListener createNavigator(Context context,int count){
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public OnSelectionChangeListener getTitleView(Context context, int index) {
                // Every index gets the same look: a new IndicatorItemView with the color_e6 and
                // color_main resources, resolved through the context passed in here.
                return new IndicatorItemView(context)
                        .setColor(ContextCompat.getColor(context, R.color.color_e6),
                        ContextCompat.getColor(context, R.color.color_main));
            }

            @Override
            public IndicatorPageListener getIndicator(Context context) {
                // All four callbacks are empty, so the indicator ignores scrolling, selection and
                // tab positions.
                return new IndicatorPageListener() {
                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }

                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {

                    }

                    @Override
                    public void onPositionDataProvide(List<PositionData> list) {

                    }
                };
            }
        });
        return commonNavigator;
    }
}
