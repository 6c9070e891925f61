/*
 * Shows search rows with a thumbnail and video id, plus a delete icon when deleteMode is set. A
 * row click builds a subscribe-type CampaignResult from the clicked item, opens CreateCp1Activity
 * with it and closes the search screen. A delete click removes the entity from the activity's
 * history list and from the adapter rows, and deletes it from the database on a separate thread.
 * Both handlers reach the activity through the SearchItemListener held in clickListener.
 */
package dev.brasano.viralchannelpro.my_account.newcampaign;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import dev.brasano.viralchannelpro.R;
import dev.brasano.viralchannelpro.app_utils.AppConstant$CampaignType;
import dev.brasano.viralchannelpro.base_model.CampaignResult;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.OnSearchItemListener;
import unnamed.SearchHistory;
import unnamed.SearchItem;
import unnamed.SearchItemListener;

public class SearchAdapter extends BaseRecyclerAdapter<SearchItem> {
    public OnSearchItemListener clickListener;
    /**
     * Read on each bind, so a change only shows on screen after a notify call, as the activity
     * does right after setting it.
     */
    public boolean deleteMode = false;

    public SearchAdapter(List<SearchItem> dataList) {
        setItems(dataList);
    }
    @Override
    public int getItemLayoutId(int viewType) {     return R.layout.item_search;    }
    @Override
    public BaseViewHolder<SearchItem> createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends BaseViewHolder<SearchItem> {
        @BindView(R.id.ivThumb)
        public ImageView ivThumb;
        @BindView(R.id.tvSourceId)
        public TextView tvSourceId;
        @BindView(R.id.ivDelete)
        public ImageView ivDelete;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override public void bindData(SearchItem item, int position) {
            ivDelete.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
            // The listener is attached again on every bind, so a recycled holder always acts on
            // its current adapter position.
            ivDelete.setOnClickListener(this::onDeleteClick);

            if(!TextUtils.isEmpty(item.videoId))  tvSourceId.setText(item.videoId);
            if(!TextUtils.isEmpty(item.videoThumb))  Picasso.get().load(item.videoThumb).into(ivThumb,null);

            itemView.setOnClickListener(this::onItemClick);
        }

        public void onItemClick(View view) {
            OnSearchItemListener listener = clickListener;
            int position = getAdapterPosition();
            // The cast needs clickListener to be a SearchItemListener, which is what the activity
            // assigns in onCreate.
            Search1Activity activity = ((SearchItemListener) listener).activity;
            SearchItem item = activity.adapter.items.get(position);
            CampaignResult result = new CampaignResult();
            result.campaignType = AppConstant$CampaignType.SUBSCRIBE.value;
            // The video id also serves as the campaign's source id.
            result.videoId = result.sourceId = item.videoId;
            result.thumbURL = item.videoThumb;

            result.toString();

            Intent intent = new Intent(activity, CreateCp1Activity.class);
            intent.putExtra("intent_key_camp_info", result);
            activity.startActivity(intent);
            // Finishing removes the search screen from the back stack once the campaign screen has
            // been started.
            activity.finish();
        }
        public void onDeleteClick(View view) {
            OnSearchItemListener listener = clickListener;
            int position = getAdapterPosition();
            SearchItemListener itemListener = (SearchItemListener) listener;
            // The position indexes the history mirror, which lines up with the adapter rows when
            // they came from the history load.
            SearchHistory item = itemListener.activity.history.get(position);
            itemListener.activity.history.remove(item);
            // The database delete runs on a separate thread, while the in-memory lists are updated
            // at once on the UI thread.
            new Thread(() -> itemListener.deleteHistory(item)).start();
            SearchAdapter adapter = itemListener.activity.adapter;
            List<SearchItem> items = adapter.items;
            if (items != null) {
                items.remove(position);
                adapter.notifyDataSetChanged();
            }
        }

    }
}
