/*
 * Feeds a RecyclerView with reward history rows, one per list entry. Each row shows a two-digit
 * position, a thumbnail loaded from the entry's URL and the channel name. It also shows a count
 * line and a coin line, which switch between subscription and view values by rewardType. setItems
 * replaces the whole content and tells the view to redraw. The row layout is inflated once per
 * holder and filled on each bind.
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
import unnamed.RewardHistoryItem;

public class RewardHistoryAdapter extends RecyclerView.Adapter {
    public List<RewardHistoryItem> items;
    public RewardType rewardType;

    /**
     * The field holds a copy of the caller's list, so later setItems calls leave the caller's
     * list as it is.
     */
    public RewardHistoryAdapter(List<RewardHistoryItem> items, Context context, RewardType rewardType) {

        // This runs with the field still null, so setItems takes its create branch and sends no
        // removal notice.
        setItems(items);

        this.items = new ArrayList<>(items);
        this.rewardType = rewardType;
    }

    public void setItems(List<RewardHistoryItem> items) {
        // The old size is read before clearing, so the removal notice covers every row that was
        // shown: an adapter with 3 rows reports start 0, count 3.
        int removeF = this.items == null ? 0 : this.items.size();
        if (this.items == null)
            this.items = new ArrayList<>();
        else {
            this.items.clear();
            notifyItemRangeRemoved(0, removeF);
        }
        // A null argument throws here, and an empty list leaves the adapter with zero rows.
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
        // The item comes from the bind position, while the label below uses the holder's adapter
        // position.
        RewardHistoryItem item = this.items.get(pos);

        // "%02d" pads to two digits: position 4 shows "05" and 11 shows "12". Wider values are not
        // cut.
        holder2.tvIndex.setText(String.format(Locale.getDefault(), "%02d", holder2.getAdapterPosition() + 1));

        RequestCreator requestCreator = Picasso.get().load(item.thumbUrl);
        // The placeholder shows until the URL loads, so a recycled row does not keep the previous
        // thumbnail.
        requestCreator.placeholder(R.drawable.ic_people_black_24dp);
        requestCreator.into(holder2.ivThumb, null);

        // Sub shows the item's subCoins and any other type its viewCoins, so a value of 50 gives
        // "Received: 50 coins".
        String rev = String.format("Received: %s coins", rewardType == RewardType.Sub ? item.subCoins : item.viewCoins);
        holder2.tvCoin.setText(rev);

        holder2.tvChannelName.setText(item.channelName);

        String numV = String.format("Viewed: %s times", item.viewCount);
        String numS = String.format("Subscribed: %s times", item.subCount);

        holder2.tvSubView.setText(rewardType == RewardType.Sub ? numS : numV);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutUtils.inflate(parent, R.layout.item_reward_history, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvIndex)
        public TextView tvIndex;
        @BindView(R.id.ivThumb)
        public ImageView ivThumb;
        @BindView(R.id.tvChannelName)
        public TextView tvChannelName;
        @BindView(R.id.tvSubView)
        public TextView tvSubView;
        @BindView(R.id.tvCoin)
        public TextView tvCoin;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
