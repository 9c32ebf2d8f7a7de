/*
 * Contract between the message fragment and MineMessagePresenter. It combines the base view,
 * lifecycle, loading and refresh roles with the message-specific callbacks the presenter invokes
 * after each request, and the edit-mode actions the host activity can trigger.
 */
package com.syritra.pandora.ui.message;

import com.syritra.pandora.base.ui.BaseView;
import com.syritra.pandora.base.ui.LifecycleProvider;
import com.syritra.pandora.base.ui.LoadingView2;
import com.syritra.pandora.base.ui.RefreshView;
import com.syritra.pandora.network.bean.MineMsgListBean;

/**
 * The presenter calls onMessagesLoaded, onItemRemoved, onMessagesMarkedRead and exitEditMode after
 * its requests succeed.
 */
public interface MineMessageView extends BaseView, LifecycleProvider, LoadingView2, RefreshView {

    /**
     * 成功标记某些消息为已读 操作类型 包括： ALL, BATCH
     */
    void onMessagesMarkedRead(String operationType);

    /**
     * 进入或退出编辑模式
     */
    void refreshMessages(boolean isRefresh);

    /**
     * 退出编辑模式并重新加载
     */
    void exitEditMode();

    /**
     * 全选/取消全选
     */
    void toggleSelectAll();

    /**
     * 全部标为已读
     */
    void markAllRead();

    /**
     * 删除所有消息
     */
    void deleteAllMessages();

    /**
     * 将选中的消息标为已读
     */
    void markSelectedRead();

    /**
     * 删除选中的消息
     */
    void deleteSelected();

    /**
     * 是否编辑中
     */
    boolean isEditMode();

    /**
     * 加载消息数据完成
     */
    void onMessagesLoaded(boolean isRefresh, MineMsgListBean messageBean);

    /**
     * 删除单条消息成功
     */
    void onItemRemoved(int position);
}
