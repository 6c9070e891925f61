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

import dev.brasano.viralchannelpro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.LayoutUtils;
import unnamed.RewardBonusItem;

/**
 * Shows bonus rows. rewardType picks the text for the count: Sub uses subText, and any other
 * value, null included, uses viewText.
 */
public class RewardBonusAdapter extends RecyclerView.Adapter {
    public List<RewardBonusItem> items;
    public RewardType rewardType = RewardType.Sub;

    /**
     * The context argument is not kept. setItems fills a fresh list first, then the field is
     * set to a copy of the caller's list, so later setItems calls leave that list alone.
     */
    public RewardBonusAdapter(List<RewardBonusItem> items, Context context, RewardType rewardType) {
        setItems(items);
        this.items = new ArrayList<>(items);
        this.rewardType = rewardType;
    }

    /**
     * Replaces every row. On the first call the list is only created, with no removal notice. A
     * null argument throws from addAll after the old rows are already cleared.
     */
    public void setItems(List<RewardBonusItem> items) {
        if (this.items == null)
            this.items = new ArrayList<>();
        else {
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
        RewardBonusItem item = this.items.get(pos);

        // Only positions 0, 1 and 2 get a badge image. Any other value hides the thumbnail, so a
        // recycled row never keeps an old badge.
        if (holder2.getAdapterPosition() == 0) {
            holder2.ivThumb.setVisibility(View.VISIBLE);
            Picasso.get().load(R.mipmap.ic_reward_1st).into(holder2.ivThumb, null);
        } else if (holder2.getAdapterPosition() == 1) {
            holder2.ivThumb.setVisibility(View.VISIBLE);
            Picasso.get().load(R.mipmap.ic_reward_2nd).into(holder2.ivThumb, null);
        } else if (holder2.getAdapterPosition() == 2) {
            holder2.ivThumb.setVisibility(View.VISIBLE);
            Picasso.get().load(R.mipmap.ic_reward_3rd).into(holder2.ivThumb, null);
        } else
            holder2.ivThumb.setVisibility(View.GONE);

        if (rewardType == RewardType.Sub)
            holder2.tvCount.setText(item.subText);
        else
            holder2.tvCount.setText(item.viewText);
        // The label is the position plus one in default-locale digits, so 0 shows "1".
        holder2.tvIndex.setText(String.format(Locale.getDefault(), "%d", holder2.getAdapterPosition() + 1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutUtils.inflate(parent, R.layout.item_reward_bonus, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivThumb)
        public ImageView ivThumb;
        @BindView(R.id.tvCount)
        public TextView tvCount;
        @BindView(R.id.tvIndex)
        public TextView tvIndex;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
