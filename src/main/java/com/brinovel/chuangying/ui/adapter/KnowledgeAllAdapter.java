/*
 * Lists knowledge items, showing the title, kcName, a content-type icon and a view-count line for
 * each. contentType 1 gets the image icon and the read suffix, and every other value gets the
 * video icon and the watched suffix. A click passes the item to the callback set with
 * setOnItemClick.
 */
package com.brinovel.chuangying.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.model.KnowledgeItemListBean;

import java.util.List;

public class KnowledgeAllAdapter extends RecyclerView.Adapter<KnowledgeAllAdapter.VH> {

    private List<KnowledgeItemListBean> data;
    private OnItemClick onItemClick;
    private Context context;

    public KnowledgeAllAdapter(List<KnowledgeItemListBean> data, Context context){
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_knowledge_all,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Only a contentType of 1 is treated specially; 0, 2 or any other value takes the video
        // branch.
        if(data.get(position).contentType ==1){
            // The icon is set as the view background rather than as its image source.
            holder.ivFrom.setBackgroundResource(R.mipmap.iocn_knowledge_image);
            // Example: a viewCt of 12 gives the text "·12" followed by the read-count string
            // resource.
            holder.tvViewCt.setText("·"+data.get(position).viewCt+context.getString(R.string.text_kl_readed));
        }
        else{
            holder.ivFrom.setBackgroundResource(R.mipmap.iocn_knowledge_video);
            // Same format as the branch above, but ending with the watched string instead.
            holder.tvViewCt.setText("·"+data.get(position).viewCt+context.getString(R.string.text_kl_watched));
        }
        holder.tvTitle.setText(data.get(position).title);
        holder.tvKcName.setText(data.get(position).kcName);

        // The item is read from the list at the captured position when the row is tapped.
        holder.itemView.setOnClickListener(v -> onItemClick.onItemClick(data.get(position)));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClick{
        void onItemClick(KnowledgeItemListBean item);
    }

    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }



    public class VH extends RecyclerView.ViewHolder{

        private TextView tvTitle;
        private TextView tvViewCt;
        private TextView tvKcName;
        private ImageView ivFrom;

        /**
         * Looks up the four views once per inflated row, so each bind only fills them in.
         */
        public VH(@NonNull View itemView) {
            super(itemView);
            ivFrom = itemView.findViewById(R.id.ivFrom);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvKcName = itemView.findViewById(R.id.tvKcName);
            tvViewCt = itemView.findViewById(R.id.tvViewCt);
        }
    }
}
