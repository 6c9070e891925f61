/*
 * Supplies payment-history rows to a RecyclerView from a list of PaymentItem. onCreateViewHolder
 * builds a row view and a ViewHolder whose fields ButterKnife fills. onBindViewHolder writes the
 * item's coin, its purchase date and a fixed success status into that holder. The items list is
 * public and shared with PayHistoryActivity, which appends pages to it and clears it directly
 * before calling the notify methods.
 */
package dev.brasano.viralchannelpro.my_profile;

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

import unnamed.AppUtils;
import unnamed.LayoutUtils;
import unnamed.PaymentItem;

public class PayHistoryAdapter extends RecyclerView.Adapter<PayHistoryAdapter.ViewHolder> {
    public List<PaymentItem> items;
    public Context context;

    /**
     * The field ends up as the very list passed in, so later changes the caller makes to that list
     * are what getItemCount and onBindViewHolder see.
     */
    public PayHistoryAdapter(List<PaymentItem> items, Context context) {
        if(this.items == null) {
            this.items = new ArrayList<>();
        }
        else {
            int size = this.items.size();
            this.items.clear();
            this.notifyItemRangeRemoved(0, size);
        }
        this.items.addAll(items);
        this.notifyDataSetChanged();

        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        PaymentItem item = this.items.get(position);
        holder.tvCoin.setText(item.coin);
        String date = String.format("%s: %s", this.context.getString(R.string.purchase_date),
                AppUtils.formatDate(Long.parseLong(item.purchaseDate) * 1000));
        holder.tvDate.setText(date);
        // Every row gets the same success text and completed icon; no PaymentItem field selects
        // them.
        holder.tvStatus.setText(R.string.success);
        Picasso.get().load(R.mipmap.ic_completed).into(holder.ivStatus, null);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutUtils.inflate(parent, R.layout.item_payment_history, parent, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return (ViewHolder) viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDate)
        public TextView tvDate;

        @BindView(R.id.tvCoin)
        public TextView tvCoin;

        @BindView(R.id.tvStatus)
        public TextView tvStatus;

        @BindView(R.id.ivStatus)
        public ImageView ivStatus;

        public ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
