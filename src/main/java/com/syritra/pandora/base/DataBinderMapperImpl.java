/*
 * Maps layout resource ids to their binding classes for the data binding runtime in two steps:
 * INTERNAL_LAYOUT_ID_LOOKUP turns a resource id into a small case number, and the switch checks
 * the root view's tag before it builds the binding. getLayoutId goes the other way, from a tag
 * string to a resource id, through InnerLayoutIdLookup. The two tables and the switch must list
 * the same eight layouts, so adding a layout needs a new constant, an entry in each table and a
 * case.
 */
package com.syritra.pandora.base;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;

import com.syritra.pandora.BaseDialogLoadingBinding;
import com.syritra.pandora.ImageTextBinding2Impl;
import com.syritra.pandora.MessageDialogBindingImpl;
import com.syritra.pandora.TipDialogBindingImpl;
import com.syritra.pandora.TwoOptionDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Knows base_dialog_loading and the dialog layouts of DialogFactory that no app layout stands
 * for. Any other layout returns null so the dependency mappers can handle it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means an
   * unknown layout.
   */
  private static final int LAYOUT_BASEDIALOGLOADING = 1;

  private static final int LAYOUT_IMAGETEXT2 = 2;

  private static final int LAYOUT_MESSAGEDIALOG = 3;

  private static final int LAYOUT_TIPDIALOG = 4;

  private static final int LAYOUT_TWOOPTIONDIALOG = 5;

  private static final int LAYOUT_SHAREPOSTER = 6;

  private static final int LAYOUT_CARD = 7;

  private static final int LAYOUT_CARDITEM = 8;

  /**
   * 5 is only the starting capacity; the array grows to hold all eight entries.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(me.alnerix.imaging.R.layout.base_dialog_loading, LAYOUT_BASEDIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(me.alnerix.imaging.R.layout.imagetext2, LAYOUT_IMAGETEXT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(me.alnerix.imaging.R.layout.message_dialog, LAYOUT_MESSAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(me.alnerix.imaging.R.layout.tip_dialog, LAYOUT_TIPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(me.alnerix.imaging.R.layout.two_option_dialog, LAYOUT_TWOOPTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(me.alnerix.imaging.R.layout.share_poster, LAYOUT_SHAREPOSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(me.alnerix.imaging.R.layout.card, LAYOUT_CARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(me.alnerix.imaging.R.layout.card_item, LAYOUT_CARDITEM);
  }

  @Override
  public android.databinding.ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
    // Example: R.layout.card gives 7 (LAYOUT_CARD); a layout that isn't listed gives 0 and falls
    // through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root's tag names the layout in the form layout/<name>_0; a null tag is rejected with a
      // RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own tag, for example card needs layout/card_0 and gets a
      // CardBinding; any other tag throws IllegalArgumentException with the tag received. The
      // cases are not in the constants' order, which does not matter in a switch.
      switch(localizedLayoutId) {
        case  LAYOUT_BASEDIALOGLOADING: {
          if ("layout/base_dialog_loading_0".equals(tag)) {
            return new BaseDialogLoadingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for base_dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGETEXT2: {
          if ("layout/imagetext2_0".equals(tag)) {
            return new ImageTextBinding2Impl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for imagetext2 is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEDIALOG: {
          if ("layout/message_dialog_0".equals(tag)) {
            return new MessageDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for message_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREPOSTER: {
          if ("layout/share_poster_0".equals(tag)) {
            return new com.syritra.pandora.SharePosterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for share_poster is invalid. Received: " + tag);
        }
        case  LAYOUT_TIPDIALOG: {
          if ("layout/tip_dialog_0".equals(tag)) {
            return new TipDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tip_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TWOOPTIONDIALOG: {
          if ("layout/two_option_dialog_0".equals(tag)) {
            return new TwoOptionDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for two_option_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CARD: {
          if ("layout/card_0".equals(tag)) {
            return new com.syritra.pandora.CardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for card is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDITEM: {
          if ("layout/card_item_0".equals(tag)) {
            return new com.syritra.pandora.CardItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for card_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public android.databinding.ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
    // Used for layouts with several roots; a null or empty array gives null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the first root only.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Example: layout/card_0 gives R.layout.card; null, or any tag not in sKeys, gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module's layouts declare no variables, so only "_all" (0) is known.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The library's baseAdapters mapper is chained in, so the layouts and ids it knows are also
    // resolved.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in its own class, so the tag table is built only when getLayoutId first uses it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/base_dialog_loading_0", me.alnerix.imaging.R.layout.base_dialog_loading);
      sKeys.put("layout/imagetext2_0", me.alnerix.imaging.R.layout.imagetext2);
      sKeys.put("layout/message_dialog_0", me.alnerix.imaging.R.layout.message_dialog);
      sKeys.put("layout/tip_dialog_0", me.alnerix.imaging.R.layout.tip_dialog);
      sKeys.put("layout/two_option_dialog_0", me.alnerix.imaging.R.layout.two_option_dialog);
      sKeys.put("layout/share_poster_0", me.alnerix.imaging.R.layout.share_poster);
      sKeys.put("layout/card_0", me.alnerix.imaging.R.layout.card);
      sKeys.put("layout/card_item_0", me.alnerix.imaging.R.layout.card_item);
      }

  }
}
