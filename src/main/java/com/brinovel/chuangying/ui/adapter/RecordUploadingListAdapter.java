/*
 * Lists uploaded records, each with its time, the user's description, a three-column grid of
 * images, a reply thread and a comment box. Every row holder builds its image and reply adapters
 * once, over lists it owns. Binding swaps those lists' contents through setImage and setHuiFu and
 * notifies the nested adapters. Sending a comment and tapping an image both go out through the one
 * OnItemClick set on this adapter, which VH reads from the outer instance when a click happens.
 */
package com.brinovel.chuangying.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.model.RecordUploadingListBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecordUploadingListAdapter extends RecyclerView.Adapter<RecordUploadingListAdapter.VH> {
    private List<RecordUploadingListBean> data;
    private Context mContext;
    private OnItemClick onItemClick;

    public RecordUploadingListAdapter(Context mContext, List<RecordUploadingListBean> data) {
        this.data = data;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH vh = new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_uploading_list, parent, false));

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // createTime is a string of epoch milliseconds, shown with the date and time of day in the
        // device time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lt = Long.parseLong(data.get(position).createTime);
        String res = sdf.format(new Date(lt));
        holder.tvTime.setText(res);
        holder.tvTitle.setText("用户描述：" + data.get(position).userDesc);
        holder.setImage(data.get(position).imgUrls);
        holder.setHuiFu(data.get(position).replyList);
        holder.tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty string is refused; whitespace-only text counts as content. After a
                // send the box is cleared and the record bound at this position is reported with
                // the text.
                if (!holder.etComment.getText().toString().isEmpty()) {
                    onItemClick.onItemClick(data.get(position), holder.etComment.getText().toString());
                    holder.etComment.setText("");
                } else {
                    Toast toast = Toast.makeText(mContext, "输入的内容为空", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * VH is an inner class so it can use the adapter's mContext and onItemClick. Its own data
     * field holds image URLs and, inside this class, hides the adapter's record list.
     */
    public class VH extends RecyclerView.ViewHolder {
        private TextView tvTime, tvTitle;
        private EditText etComment;
        private Button tvSend;
        private RecyclerView recordRecyclerView, replyRecyclerView;
        private List<String> data = new ArrayList<>();
        private RecordUploadingItemListAdapter mAdapter;

        private List<RecordUploadingListBean.Reply> reply = new ArrayList<>();
        private RecordReplyListAdapter recordReplyListAdapter;

        public VH(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            etComment = itemView.findViewById(R.id.etComment);
            tvSend = itemView.findViewById(R.id.tvSend);
            recordRecyclerView = itemView.findViewById(R.id.recordRecyclerView);
            // The grid adapter and its list are created once per holder, and rebinding only
            // replaces the list's contents.
            recordRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            mAdapter = new RecordUploadingItemListAdapter(data, mContext);
            recordRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClick(new RecordUploadingItemListAdapter.OnItemClick() {
                @Override
                public void onItemImgClick(String url, Drawable drawable) {
                    // Image taps from the nested grid are forwarded to the outer callback. That
                    // callback is looked up when the tap happens, so setOnItemClick may be called
                    // after holders exist.
                    onItemClick.onImg(url, drawable);
                }
            });

            replyRecyclerView = itemView.findViewById(R.id.replyRecyclerView);
            recordReplyListAdapter = new RecordReplyListAdapter(reply, mContext);
            replyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            replyRecyclerView.setAdapter(recordReplyListAdapter);
        }

        /**
         * A null list leaves the grid empty. Otherwise the URLs are copied into the holder's list
         * before the grid is notified.
         */
        public void setImage(List<String> images) {
            if (images != null) {
                data.clear();
                data.addAll(images);
            } else {
                data.clear();
            }
            mAdapter.notifyDataSetChanged();
        }

        public void setHuiFu(List<RecordUploadingListBean.Reply> replies) {
            // The list is cleared before the null check, so a record without replies does not show
            // the previous record's thread.
            reply.clear();
            if (replies != null) {
                reply.addAll(replies);
            }
            recordReplyListAdapter.notifyDataSetChanged();
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Callback for record rows: a sent comment with its record, and an image tap with its URL and
     * drawable.
     */
    public interface OnItemClick {
        public void onItemClick(RecordUploadingListBean bean, String comment);

        public void onImg(String url, Drawable drawable);

        public void onDelete(RecordUploadingListBean bean);
    }


}
