/*
 * Keeps an in-memory list of rule texts and shows each as a numbered row. Rules are only ever
 * appended, and each append notifies just the new position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dev.brasano.viralchannelpro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app rules, one numbered row each, in the order added.
 */
public class RuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<String> rules = new ArrayList<>();

    public void addRule(String rule) {
        rules.add(rule);
        // size minus one is the index just filled, so only that row is inserted and the whole list
        // is not rebound.
        notifyItemInserted(rules.size() - 1);
    }

    @Override
    public int getItemCount() {
        return rules.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is an empty anonymous subclass because RecyclerView.ViewHolder is abstract.
        // The row layout's root must be a TextView for binding to work.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rule, parent, false)) {
        };
    }

    /**
     * Numbering starts at one: position 0 shows as "1. " followed by the rule.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText((position + 1) + ". " + rules.get(position));
    }
}
