/*
 * Feeds a RecyclerView with campaign rows mixed with advertisement rows. The constructor builds a
 * flat item list from the campaigns, putting an AdItem before every tenth entry counted from the
 * third. View type, holder creation and binding all branch on whether an entry is an AdItem.
 * Campaign rows show a thumbnail and an id, and a tap opens SubscribeActivity with that campaign.
 * items drives what is displayed, while campaigns keeps the plain campaign list without ads.
 */
package dev.brasano.viralchannelpro.earn_point.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import dev.brasano.viralchannelpro.R;
import dev.brasano.viralchannelpro.base_model.CampaignInfo;
import dev.brasano.viralchannelpro.earn_point.SubscribeActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdItem;
import unnamed.AdRequest;
import unnamed.AdViewHolder;
import unnamed.SubscribeFragment;

public class SubApdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ItemListener listener;
    /**
     * Displayed entries, campaigns and ads together; list positions index this list, not
     * campaigns.
     */
    public List<T> items = new ArrayList<>();
    public List<CampaignInfo> campaigns = new ArrayList<>();
    /**
     * getItemViewType returns this for ad rows and 0 for campaign rows; onCreateViewHolder
     * inflates a different layout for each.
     */
    private final static int AD_HOLDER = 1;

    /**
     * A non-static inner class, so openSubscribe can read the adapter's listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.thumb)
        public ImageView thumb;
        @BindView(R.id.videoId)
        public TextView videoId;
        @BindView(R.id.container)
        public RelativeLayout container;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(ViewHolder holder, CampaignInfo subItem, int position) {
            // A recycled row drops the image and id of the campaign it showed before.
            Picasso.get().cancelRequest(holder.thumb);
            holder.thumb.setImageDrawable(null);
            holder.videoId.setText("");
            // The video thumbnail is used only when it is a valid URL; otherwise any non-empty
            // thumb is loaded as is, and with neither the image stays blank.
            if(!TextUtils.isEmpty(subItem.getVideoThumb()) && URLUtil.isValidUrl(subItem.getVideoThumb())) {
                Picasso.get().load(subItem.getVideoThumb())
                        .into(holder.thumb, null);
            }else if(!TextUtils.isEmpty(subItem.getThumb())) {
                Picasso.get().load(subItem.getThumb()).into(holder.thumb, null);
            }
            // Shows the video id, falling back to the source id; with both empty the cleared text
            // stays empty.
            if(!TextUtils.isEmpty(subItem.getVideoId())) {
                holder.videoId.setText(subItem.getVideoId());
            }else if(!TextUtils.isEmpty(subItem.getSourceId())) {
                holder.videoId.setText(subItem.getSourceId());
            }
            // The listener is set again on every bind, so a recycled row opens the campaign it
            // shows now.
            holder.container.setOnClickListener(view -> {
                holder.openSubscribe(subItem, view);
            });
        }
        /**
         * The listener must be a SubscribeFragment, or the cast throws. The fragment's orderBy is
         * forwarded with the campaign.
         */
        public void openSubscribe(CampaignInfo campaignInfo, View v) {
            SubscribeFragment fragment = (SubscribeFragment) listener;
            Intent intent = new Intent(fragment.getContext(), SubscribeActivity.class);
            intent.putExtra("campaignInfo", campaignInfo);
            intent.putExtra("orderBy", fragment.orderBy);
            fragment.startActivity(intent);
        }

    }

    public SubApdapter(List<CampaignInfo> campaignInfos, Context context) {
        // With an empty input both lists end empty; the null checks matter only if a field
        // initialiser is removed, since both lists are created at declaration.
        if(campaignInfos.isEmpty() && this.campaigns != null) {
            items.size();
            this.campaigns.clear();
            this.items.clear();
            notifyDataSetChanged();
        }else {
            if (this.campaigns == null) {
                this.campaigns = new ArrayList<>(campaignInfos);
            }

            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.clear();
            this.campaigns.clear();
            for(int i = 0; i < campaignInfos.size(); i++) {
                // Ads go before input indices 2, 12, 22 and so on. For 5 campaigns items becomes
                // c0, c1, ad, c2, c3, c4, six entries; for 13 campaigns there are two ads and 15
                // entries.
                if (i % 10 == 2) {
                    // Advertisement row before the 3rd item of every ten
                    AdItem adRow = new AdItem();
                    items.add((T)adRow);
                }
                items.add((T)campaignInfos.get(i));
            }
            this.campaigns.addAll(campaignInfos);
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof AdItem ?  AD_HOLDER : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case AD_HOLDER :
                // Each bind of an ad row builds a new request and loads the ad again, including
                // when a row scrolls back into view.
                AdViewHolder adHolder = (AdViewHolder)holder;
                AdRequest adRequest = new AdRequest.Builder().build();
                adHolder.adView.loadAd(adRequest);
                break;
            default:
                ((ViewHolder)holder).bindData((ViewHolder)holder, (CampaignInfo) items.get(position), position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sub_item, parent, false);
                return new ViewHolder(view);
            case AD_HOLDER:
                View vi = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bigger_adview, parent, false);
                return new AdViewHolder(vi);
            default :
                return new ViewHolder(parent);
        }
    }

    public void clearItems() {
        if(items != null && items.size() > 0) {
            int bIndex = items.size();
            items.clear();
            // The count is taken before clear() so the removal notice covers every row that was
            // shown.
            this.notifyItemRangeRemoved(0, bIndex);
        }

        if(campaigns != null && campaigns.size() > 0) {
            // campaigns does not feed getItemCount, so clearing it needs no notification.
            campaigns.clear();
        }

    }

    public interface ItemListener {

    }
}
