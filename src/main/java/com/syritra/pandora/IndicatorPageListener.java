package com.syritra.pandora;

import java.util.List;

/**
 * pagechangelistener和管理器的接口
 */

public interface IndicatorPageListener {

  // 这里的参数可以用来处理indicator的滑动监听
  void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

  /**
   * Receives the position of the newly selected page.
   */
  void onPageSelected(int position);

  void onPageScrollStateChanged(int state);

  // 将pager的数据传过去
  void onPositionDataProvide(List<PositionData> dataList);

}
