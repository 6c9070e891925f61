/*
 * Shows an FAQ as an expandable list on top of ExpandableGroupAdapter. Each ExpandableItemGroup
 * becomes a question row showing its title, and each entry of its items list becomes an answer row
 * beneath it. The base class decides which flat positions are groups and which are children, and
 * it calls the create and bind methods here. Each holder fills its TextView in its own
 * constructor.
 */
package dev.brasano.viralchannelpro.terms.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.brasano.viralchannelpro.R;

import java.util.List;

import unnamed.ChildItemViewHolder;
import unnamed.ExpandableGroupAdapter;
import unnamed.ExpandableItemGroup;
import unnamed.GroupItemViewHolder;

public class FAQAdapter
        extends ExpandableGroupAdapter<FAQAdapter.QuestionViewHolder, FAQAdapter.AnswerViewHolder> {

    public FAQAdapter(List<? extends ExpandableItemGroup> list) {
        super(list);
    }

    @Override
    public QuestionViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved against it.
        return new QuestionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq_question, parent, false));
    }

    @Override
    public AnswerViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new AnswerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq_answer, parent, false));
    }

    @Override
    public void onBindGroupViewHolder(QuestionViewHolder holder, int flatPosition, ExpandableItemGroup group) {
        // The question row shows only the group title; flatPosition is not needed for that.
        holder.tvQuestion.setText(group.title);
    }

    @Override
    public void onBindChildViewHolder(AnswerViewHolder holder, int flatPosition, ExpandableItemGroup group, int childIndex) {
        // Every child item must be a String, because any other type throws ClassCastException
        // here; childIndex 0 is the group's first answer.
        holder.tvAnswer.setText((String) group.items.get(childIndex));
    }

    public class AnswerViewHolder extends ChildItemViewHolder {
        @BindView(R.id.tvAnswer)
        public TextView tvAnswer;
        public AnswerViewHolder(View itemView) {
            super(itemView);
            // bind runs after super so that tvAnswer is filled before any onBindChildViewHolder
            // call reads it.
            ButterKnife.bind(this, itemView);
        }
    }

    public class QuestionViewHolder extends GroupItemViewHolder {
        @BindView(R.id.tvQuestion)
        public TextView tvQuestion;
        public QuestionViewHolder(View itemView) {
            super(itemView);
            // bind runs after super so that tvQuestion is filled before any onBindGroupViewHolder
            // call reads it.
            ButterKnife.bind(this, itemView);
        }
    }
}
