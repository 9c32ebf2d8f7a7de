/*
 * Lists the push messages kept on the device for a guest, fed by a LiveData from MessageStore, so
 * the list and its empty text follow every change the store publishes. Tapping a row marks that
 * message read in the store, then turns it into a push action through PushMessageRouter and opens
 * the target.
 */
package com.syritra.pandora.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syritra.pandora.R;
import com.syritra.pandora.db.MessageEntity;
import com.syritra.pandora.db.MessageStore;
import com.syritra.pandora.utils.DateUtils;

/**
 * 游客的消息：手机上保存的推送通知（MessageStore），点开一条即标为已读并按它的跳转打开
 */
public class GuestMessageActivity extends AppCompatActivity {

    private final GuestMessageAdapter adapter = new GuestMessageAdapter();

    /**
     * NEW_TASK is added only when the context is not an Activity, because a start from any other
     * context needs it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GuestMessageActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_message);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The entity comes from the adapter, so the position indexes the list the observer below
        // last set; the message is marked read before the jump, so returning here finds it read.
        adapter.setOnItemClickListener((a, view, position) -> {
            MessageEntity entity = adapter.getItem(position);
            MessageStore.markAsRead(entity.getMessageId());
            PushMessageRouter.jumpToPushTarget(this, PushMessageRouter.parsePushAction(entity));
        });
        // The observer is bound to this activity's lifecycle; a null or empty list shows the empty
        // text and hides nothing else.
        MessageStore.Companion.getAllMessages().observe(this, messages -> {
            adapter.setNewData(messages);
            findViewById(R.id.tv_empty).setVisibility(messages == null || messages.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    static class GuestMessageAdapter extends BaseQuickAdapter<MessageEntity, BaseViewHolder> {

        GuestMessageAdapter() {
            super(R.layout.item_guest_message);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, MessageEntity item) {
            helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_content, item.getContent())
                    .setText(R.id.tv_time, DateUtils.formatSmartDate(item.getMessageTime()));
            // INVISIBLE rather than GONE keeps the dot's space, so read and unread rows keep the
            // same layout.
            helper.getView(R.id.unread_dot).setVisibility(item.isRead() ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
