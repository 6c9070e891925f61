/*
 * Builds campaign rows that show a thumbnail, a source id and progress as progress/total
 * subscribes, with a completed or working icon. Row taps and the remove entry of the options popup
 * are forwarded to listener. Item storage and lookup come from BaseRecyclerAdapter.
 */
package dev.brasano.viralchannelpro.my_account;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import dev.brasano.viralchannelpro.R;
import dev.brasano.viralchannelpro.base_model.CampaignInfo;

import java.util.List;
import java.util.Locale;

import unnamed.BaseRecyclerAdapter;
import unnamed.CampaignItemListener;

public class MyCpAdapter extends BaseRecyclerAdapter<CampaignInfo> {
    public Context context;
    /**
     * Must be set before any row is clicked; MyCampaignActivity sets it right after constructing
     * the adapter.
     */
    public CampaignItemListener listener;

    public MyCpAdapter(List<CampaignInfo> campaigns, Context context) {
        this.setItems(campaigns);
        // context is used for strings, colors and inflating the popup.
        this.context = context;
    }

    @Override
    public BaseViewHolder<CampaignInfo> createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_video_campaign;
    }

    public class ViewHolder extends BaseViewHolder<CampaignInfo> {
        @BindView(R.id.ivThumb) public ImageView ivThumb;
        @BindView(R.id.tvSourceId) public TextView tvSourceId;
        @BindView(R.id.ivState) public ImageView ivState;
        @BindView(R.id.tvState) public TextView tvState;
        @BindView(R.id.pbState) public ProgressBar pbState;
        @BindView(R.id.ivOptions) public ImageView ivOptions;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(CampaignInfo info, int position) {
            // A recycled row drops the image and source id of the campaign it showed before.
            Picasso.get().cancelRequest(ivThumb);
            ivThumb.setImageDrawable(null);
            tvSourceId.setText("");

            // With no thumbnail, the image stays cleared.
            if (!TextUtils.isEmpty(info.getThumb())) {
                Picasso.get().load(info.getThumb()).into(ivThumb,null);
            }

            if (!TextUtils.isEmpty(info.getSourceId()))
                tvSourceId.setText(info.getSourceId());

            // Progress is shown only when both strings are present, and both must be decimal
            // integers or parseInt throws. Example: total "50" and progress "12" give the working
            // icon, a bar at 12 of 50 and the text "12/50" plus the subscribes string; progress
            // "50" gives the completed icon.
            if (!TextUtils.isEmpty(info.getTotal()) && !TextUtils.isEmpty(info.getProgress())) {
                int total = Integer.parseInt(info.getTotal());
                int progress = Integer.parseInt(info.getProgress());
                pbState.setVisibility(View.VISIBLE);
                if (progress >= total)
                    ivState.setImageResource(R.mipmap.ic_completed);
                else
                    ivState.setImageResource(R.mipmap.ic_working);

                pbState.setMax(total);
                pbState.setProgress(progress);
                String stateStr = String.format(Locale.getDefault(), "%d/%d %s", progress, total, context.getString(R.string.subscribes));
                tvState.setText(stateStr);
                // SRC_IN tints the bar drawable with the accent color while keeping its shape.
                pbState.getProgressDrawable().setColorFilter(context.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            } else {
                // Reset every view, since a recycled row may still show another campaign's
                // progress.
                pbState.setVisibility(View.GONE);
                ivState.setImageDrawable(null);
                tvState.setText("");
            }

            itemView.setOnClickListener(v -> {
                // The position is read when the click happens, so it reflects rows removed since
                // binding.
                listener.onItemClick(getAdapterPosition());
            });

            ivOptions.setOnClickListener(v -> {
                LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.option_popup_video, null);
                final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                LinearLayout remove = popupView.findViewById(R.id.remove);
                remove.setOnClickListener(v1 -> {
                    // This uses the position passed to bindData, not the position at click time.
                    listener.showDeleteDialog(position, info);
                    popupWindow.dismiss();
                });

                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);
                // A background drawable together with setOutsideTouchable lets a touch outside the
                // popup dismiss it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    popupWindow.setElevation(5.0f);
                    // Elevation needs API 21. Gravity 3 is the value of Gravity.LEFT.
                    popupWindow.showAsDropDown(v,0, 0, 3);

                } else {
                    popupWindow.showAsDropDown(v,0, 0);
                }
            });

        }
    }
}
