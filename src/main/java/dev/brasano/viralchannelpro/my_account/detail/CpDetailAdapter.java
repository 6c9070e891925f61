/*
 * Shows a campaign's detail as a scrolling list: one header row with the campaign's thumbnail,
 * dates, state and progress, followed by one row per viewer. Position 0 is the header and position
 * n shows viewers[n-1], so getItemViewType, onCreateViewHolder and both bind methods all share
 * that offset. Both holder kinds extend BaseViewHolder, so onBindViewHolder can pass each position
 * to bind without knowing the row kind. A viewer row opens the channel page when tapped and shows
 * a report popup from its options icon, and both actions go through the listener cast to
 * CpDetailPresenter.
 */
package dev.brasano.viralchannelpro.my_account.detail;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import dev.brasano.viralchannelpro.R;
import dev.brasano.viralchannelpro.app_utils.AppConstant$CampaignType;
import dev.brasano.viralchannelpro.base_model.CampaignInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.CpDetailPresenter;
import unnamed.LayoutUtils;
import unnamed.TextDrawable;
import unnamed.ViewerInfo;

public class CpDetailAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The adapter's own list, filled by addAll in the constructor, so later changes to the
     * caller's list do not reach it.
     */
    public List<ViewerInfo> viewers;
    public CampaignInfo campaign;
    public AppConstant$CampaignType campaignType;
    /**
     * The row click handlers cast this to CpDetailPresenter, so it must be one and must be set
     * before a viewer row is tapped.
     */
    public Listener listener;

    /**
     * The viewers argument must not be null because its items are copied with addAll; the campaign
     * and type are stored as given and read on every bind.
     */
    public CpDetailAdapter(List<ViewerInfo> viewers, CampaignInfo campaignInfo, Context context, AppConstant$CampaignType type) {
        if (this.viewers == null) {
            this.viewers = new ArrayList<>();
        } else {
            int size = this.viewers.size();
            this.viewers.clear();
            notifyItemRangeRemoved(0, size);
        }
        this.viewers.addAll(viewers);
        notifyDataSetChanged();

        campaign=campaignInfo;
        this.context=context;
        campaignType=type;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header: three viewers give four items, and an empty list still
        // shows the header on its own.
        return viewers.size()+1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        baseViewHolder.bind(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        if(viewType==1) {
            View view = LayoutUtils.inflate(parent, R.layout.header_campaign_detail, parent, false);
            viewHolder = new HeaderViewHolder(view);
        } else {
            View view = LayoutUtils.inflate(parent, R.layout.item_campaign_viewer, parent, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 returns 1, the header type; every other position returns 2.
        if(position==0)
            return 1;
        else return 2;
    }

    public interface Listener {
    }

    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(int position);
    }


    public class HeaderViewHolder extends BaseViewHolder {
        @BindView(R.id.ivThumb)
        public ImageView ivThumb;
        @BindView(R.id.tvSourceId)
        public TextView tvSourceId;
        @BindView(R.id.tvCreatedAt)
        public TextView tvCreatedAt;
        @BindView(R.id.tvFinishedAt)
        public TextView tvFinishedAt;
        @BindView(R.id.tvState)
        public TextView tvState;
        @BindView(R.id.ivState)
        public ImageView ivState;
        @BindView(R.id.tvProgress)
        public TextView tvProgress;
        @BindView(R.id.tvTotal)
        public TextView tvTotal;
        @BindView(R.id.pbState)
        public ProgressBar pbState;
        @BindView(R.id.tvViewers)
        public TextView tvViewers;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void bind(int position) {
            // The position argument is unused, since the header always shows the single campaign.
            Picasso.get().load(campaign.getThumb()).into(ivThumb,null);
            // Campaigns of type "1" get a thumbnail 97dp high; other types keep the height set in
            // the layout.
            if(campaign.getCampagnType().equals("1")){
                LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) ivThumb.getLayoutParams();
                params.height=AppUtils.dpToPx(context,97);
            }

            tvSourceId.setText(campaign.getSourceId());
            // The stored creation value is parsed as a number and multiplied by 1000 before
            // formatting, so a non-numeric value throws NumberFormatException.
            tvCreatedAt.setText(AppUtils.formatDate(Long.valueOf(campaign.getTimeCreate())*1000));
            // An empty or null finish value means the campaign is still running, so the
            // in-progress text appears in place of a date.
            if(TextUtils.isEmpty(campaign.getTimeFinish())){
                tvFinishedAt.setText(context.getString(R.string.inprogress));
            }else{
                String date=AppUtils.formatDate(Long.valueOf(campaign.getTimeFinish())*1000);
                tvFinishedAt.setText(date);
            }
            // Both counts must be numeric strings. Progress at or above total counts as finished:
            // with total 100, progress 100 or 120 shows the completed icon, and 99 shows the
            // working icon.
            int total=Integer.parseInt(campaign.getTotal());
            int process=Integer.parseInt(campaign.getProgress());
            if(process>=total){
                ivState.setImageResource(R.mipmap.ic_completed);
                tvState.setText(context.getString(R.string.finished));
            }else{
                ivState.setImageResource(R.mipmap.ic_working);
                tvState.setText(context.getString(R.string.inprogress));
            }
            tvProgress.setText(campaign.getProgress());
            pbState.setMax(Integer.parseInt(campaign.getTotal()));
            pbState.setProgress(Integer.parseInt(campaign.getProgress()));
            tvTotal.setText(campaign.getTotal());
            // Type "2" labels the total as viewers; any other type labels it as subscribers.
            if(campaign.getCampagnType().equals("2"))
                tvViewers.setText(context.getString(R.string.Viewers));
            else tvViewers.setText(context.getString(R.string.Subscribers));
        }
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvChannelName)
        public TextView tvChannelName;
        @BindView(R.id.tvViewAt)
        public TextView tvViewAt;
        @BindView(R.id.tvChannelId)
        public TextView tvChannelId;
        @BindView(R.id.ivThumb)
        public ImageView ivThumb;
        @BindView(R.id.ivOptions)
        public ImageView ivOptions;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(ViewHolder.this, itemView);
        }

        @Override
        public void bind(int position) {
            final int pos=position;
            // Shifts the index by one past the header: row position 1 shows viewers[0].
            ViewerInfo info=viewers.get(position-1);
            tvChannelName.setText(info.name);
            tvChannelId.setText(info.channelId);
            // The chosen string is a format pattern that takes the formatted view or subscribe
            // time, scaled by 1000 like the header dates.
            String txtSubscribed=campaignType== AppConstant$CampaignType.VIEW
                    ? context.getString(R.string.viewed_at)
                    : context.getString(R.string.subscribed_at);
            tvViewAt.setText(String.format(txtSubscribed,
                    AppUtils.formatDate(Long.parseLong(info.viewedAt)*1000)));

            // A recycled row drops the image of the viewer it showed before.
            Picasso.get().cancelRequest(ivThumb);
            ivThumb.setImageDrawable(null);
            // With no thumbnail URL, a drawable built from the name is shown; with neither, the
            // image stays empty. name must not be null here because its length is read.
            if (info.thumbUrl != null && info.thumbUrl.length() > 0) {
                Picasso.get().load(info.thumbUrl).into(ivThumb,null);
            } else if (info.name.length() > 0) {
                TextDrawable drawable = new TextDrawable(info.name);
                ivThumb.setImageDrawable(drawable);
            }
            LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) ivThumb.getLayoutParams();
            params.height=AppUtils.dpToPx(context,54);
            params.width=AppUtils.dpToPx(context,54);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Throws ClassCastException if the listener is not a CpDetailPresenter.
                    CpDetailPresenter presenter = (CpDetailPresenter) listener;
                    // The captured pos, minus one for the header, picks the channel id from the
                    // adapter held by the presenter's activity.
                    String url = String.format("http://www.youtube.com/channel/%s",
                            presenter.activity.adapter.viewers.get(pos - 1).channelId);
                    // Prefer the YouTube app, fall back to any viewer
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Tying the intent to the YouTube package makes startActivity throw
                        // ActivityNotFoundException when that app is absent, and control then
                        // moves to the catch block.
                        intent.setPackage("com.google.android.youtube");
                        intent.setData(Uri.parse(url));
                        presenter.activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // The same URL with no package set, so the system picks any app that can
                        // handle it.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        presenter.activity.startActivity(intent);
                    }
                }
            });
            ivOptions.setOnClickListener(v -> {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.option_popup_viewer, null);
                PopupWindow popupWindow = new PopupWindow(
                        view,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                LinearLayout lnrReport = view.findViewById(R.id.lnrReport);
                // Passes the adapter position, header included, rather than the list index, then
                // closes the popup.
                lnrReport.setOnClickListener(view1 -> {
                    ((CpDetailPresenter) listener).onReportClick(position);
                    popupWindow.dismiss();
                });

                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);
                // A background drawable together with outside-touchable lets a touch outside the
                // popup dismiss it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // On API 21 and above the drop-down also gets elevation 5 and left gravity; older
                // versions use only the plain anchor offset.
                if (Build.VERSION.SDK_INT >= 21) {
                    popupWindow.setElevation(5.0f);
                    popupWindow.showAsDropDown(v, 0, 0, Gravity.LEFT);
                } else {
                    popupWindow.showAsDropDown(v, 0, 0);
                }
            });
        }
    }
}
