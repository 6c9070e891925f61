/*
 * Feeds a RecyclerView with ranking rows, one per list entry. A bind loads the entry's thumbnail
 * from its URL with a placeholder and sets the channel name and a two-digit rank. It then shows
 * the subscription or view count with a matching unit string taken from the stored context.
 * setItems swaps the whole content, while rewardType and context are fixed at construction.
 */
package dev.brasano.viralchannelpro.user_reward;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import dev.brasano.viralchannelpro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.LayoutUtils;
import unnamed.RewardRankItem;

public class RewardRankAdapter extends RecyclerView.Adapter {
    public Context context;
    public RewardType rewardType;
    public List<RewardRankItem> items;

    /**
     * context must be non-null, or binding throws at getString. Afterwards the field is the
     * adapter's own copy of the caller's list.
     */
    public RewardRankAdapter(List<RewardRankItem> items, Context context, RewardType rewardType) {

        // The field is still null, so this only builds a list, and the copy below replaces it.
        setItems(items);

        this.items = new ArrayList<>(items);
        this.context = context;
        this.rewardType = rewardType;
    }

    public void setItems(List<RewardRankItem> items) {
        if (this.items == null)
            this.items = new ArrayList<>();
        else {
            // The count is taken before clear so the removal notice covers all old rows: 8 rows
            // give start 0, count 8.
            int removeF = this.items.size();
            this.items.clear();
            notifyItemRangeRemoved(0, removeF);
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * item count
     *
     * @return items count
     */
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * item bind
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {

        ViewHolder holder2 = (ViewHolder) holder;
        // The entry is picked by the bind position, while the rank label uses the holder's adapter
        // position.
        RewardRankItem item = this.items.get(pos);

        RequestCreator requestCreator = Picasso.get().load(item.thumbUrl);
        // The placeholder covers the image while it loads and replaces a recycled row's old
        // thumbnail.
        requestCreator.placeholder(R.drawable.ic_people_black_24dp);
        requestCreator.into(holder2.ivThumb, null);

        holder2.tvChannelName.setText(item.channelName);
        // Two-digit rank: position 0 shows "01" and 9 shows "10".
        holder2.tvIndex.setText(String.format(Locale.getDefault(), "%02d", holder2.getAdapterPosition() + 1));
        holder2.tvCount.setText(rewardType == RewardType.Sub ? item.subCount : item.viewCount);
        // Sub picks the sub string and count, and any other type, such as View, picks the view
        // ones, so count and unit always match.
        holder2.tvUnit.setText(context.getString(rewardType == RewardType.Sub ? R.string.sub : R.string.view));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutUtils.inflate(parent, R.layout.item_reward_rank, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivThumb)
        public ImageView ivThumb;
        @BindView(R.id.tvChannelName)
        public TextView tvChannelName;
        @BindView(R.id.tvIndex)
        public TextView tvIndex;
        @BindView(R.id.tvCount)
        public TextView tvCount;
        @BindView(R.id.tvUnit)
        public TextView tvUnit;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
