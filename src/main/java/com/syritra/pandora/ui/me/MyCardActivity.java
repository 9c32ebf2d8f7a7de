/*
 * Shows a screen laid out from card with a single recycler, binding.x, whose rows are built as
 * CardHolder. No data is added to that recycler in this activity.
 */
package com.syritra.pandora.ui.me;

import android.os.Bundle;
import android.view.ViewGroup;

import me.alnerix.imaging.R;
import com.syritra.pandora.base.BaseActivity;
import com.syritra.pandora.CardBinding;
import com.syritra.pandora.CardItemBinding;
import com.syritra.pandora.utils.widget.onerecycler.OneItemType;
import com.syritra.pandora.utils.widget.onerecycler.OneViewHolder;

/**
 * Single-recycler screen whose rows use CardHolder. bind sets nothing, so each row shows
 * card_item as inflated.
 */
public class MyCardActivity extends BaseActivity<CardBinding> {
    
    @Override
    protected void initBase() {
        super.initBase();
        // The one item type registered here creates a CardHolder for every row the recycler
        // inflates.
        binding.x.init(new OneItemType<CardHolder>() {
            @Override
            public CardHolder createHolder(ViewGroup parent) {
                return new CardHolder(parent);
            }
            
            @Override
            public boolean matches(int position, Object itemData) {
                return false;
            }
        });
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card);
        initBase();
    }
    
    /**
     * Typed on Object, so rows accept any item; bind ignores both position and item.
     */
    private class CardHolder extends OneViewHolder<Object, CardItemBinding> {
        public CardHolder(ViewGroup parent) {
            super(parent, R.layout.card_item);
        }
        
        @Override
        public void bind(int position, Object item) {
        
        }
    }
}
