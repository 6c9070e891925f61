/*
 * Builds the FAQ list from two parallel string arrays and shows it in a vertical RecyclerView.
 * Each question becomes a numbered title paired with a one-element answer list, and every item is
 * built before the adapter is created with the full list.
 */
package dev.brasano.viralchannelpro.terms;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dev.brasano.viralchannelpro.R;
import dev.brasano.viralchannelpro.terms.adapter.FAQAdapter;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.FaqItem;

public class FAQActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ArrayList<FaqItem> faqItems = new ArrayList<>();

        // arr_answer needs at least as many entries as arr_question: a shorter array throws at
        // answers[i], and extra answers are never read.
        String[] questions = getResources().getStringArray(R.array.arr_question);
        String[] answers = getResources().getStringArray(R.array.arr_answer);

        // Each numbered question gets the answer at the same index
        for (int i=0; i<questions.length; i++) {
            ArrayList<String> ansList = new ArrayList<>();
            ansList.add(answers[i]);
            // Numbering starts at 1, so index 0 with the question "Q" produces the title "1. Q".
            faqItems.add(
                    new FaqItem(
                            new StringBuilder("")
                                    .append(i + 1)
                                    .append(". ")
                                    .append(questions[i])
                                    .toString(),
                            ansList
                    ));
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The adapter is given the finished list, so items are not added after the list is
        // displayed.
        FAQAdapter adapter = new FAQAdapter(faqItems);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public boolean shouldShowDrawer() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_faq;
    }
}
