/*
 * Extends JCommonService unchanged and adds no behavior of its own.
 */
package com.syritra.pandora.ui.push;

import cn.jpush.android.service.JCommonService;

public class JPushListenerService extends JCommonService {
}
