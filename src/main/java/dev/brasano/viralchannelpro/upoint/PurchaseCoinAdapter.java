/*
 * Displays coin packages as colored cards in a RecyclerView. The owner clears or replaces items
 * and then calls notifyDataSetChanged. onBindViewHolder copies each package's non-empty text
 * fields into the row and colors the card by position. A click on a row reports its adapter
 * position through ItemClickListener.
 */
package dev.brasano.viralchannelpro.upoint;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.brasano.viralchannelpro.R;

import java.util.List;

import unnamed.CoinPackage;

public class PurchaseCoinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // data - all promotion on ui
    public List<CoinPackage> items;

    /**
     * Each row click calls this listener directly, so it must be non-null.
     */
    public ItemClickListener listener;

    /**
     * There are five card colors, cycled by row position modulo five.
     */
    public static String[] cardColors = {"#00acc1", "#43a047", "#D84315", "#1e88e5", "#ffb300"};

    public PurchaseCoinAdapter(List<CoinPackage> items, ItemClickListener listener) {
        super();
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View promoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buy_coin, parent, false);
        ViewHolder viewHolder = new ViewHolder(promoView);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Counts whatever list items currently refers to; the owners swap it wholesale.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CoinPackage model = items.get(position);
        ViewHolder holder = (ViewHolder) viewHolder;

        // bind data on ui
        holder.setBackgroundColor(holder.getAdapterPosition());
        // A null or empty field leaves the view's current text. On a recycled holder, that is the
        // text of the previous package shown in it.
        if (!TextUtils.isEmpty(model.itemName))
            holder.tvItemName.setText(model.itemName);
        if (!TextUtils.isEmpty(model.originCoin))
            holder.tvOriginCoin.setText(model.originCoin);
        if (!TextUtils.isEmpty(model.bonusCoin))
            holder.tvBonusCoin.setText(model.bonusCoin);
        if (!TextUtils.isEmpty(model.itemName))
            holder.tvTotalCoin.setText(model.itemName);

    }

    public interface ItemClickListener {

        void onItemClick(int position);

    }

    // Purchase item view holder
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvItemName)
        public TextView tvItemName;

        @BindView(R.id.tvOriginCoin)
        public TextView tvOriginCoin;

        @BindView(R.id.tvBonusCoin)
        public TextView tvBonusCoin;

        @BindView(R.id.tvTotalCoin)
        public TextView tvTotalCoin;

        @BindView(R.id.cardView)
        public CardView cardView;



        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the row's current position at click time, so a
                    // click matches the item now shown even after the list changes.
                    listener.onItemClick(getAdapterPosition());
                }
            });

        }

        private void setBackgroundColor(int position) {
            // Wraps the position onto the five colors. For example, position 7 gives 7 % 5 = 2,
            // which is the third color, "#D84315".
            position = position % 5;
            cardView.setCardBackgroundColor(Color.parseColor(cardColors[position]));
        }

    }
}
