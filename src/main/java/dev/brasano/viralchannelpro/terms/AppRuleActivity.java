/*
 * Shows the app rules as a vertical list: onCreate finds the RecyclerView, attaches a RuleAdapter
 * and then hands it six rule strings, one by one.
 */
package dev.brasano.viralchannelpro.terms;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dev.brasano.viralchannelpro.R;

import unnamed.BaseActivity;
import unnamed.RuleAdapter;

public class AppRuleActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public RuleAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This depends on super.onCreate having set a content view that contains the recyclerView
        // id; otherwise it returns null and the next call throws.
        recyclerView = findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RuleAdapter();
        recyclerView.setAdapter(adapter);

        // The adapter is attached before the rules are added, and the strings reach it in the
        // order of these calls, from rule 1 to rule 6.
        adapter.addRule(getString(R.string.app_rule_1));
        adapter.addRule(getString(R.string.app_rule_2));
        adapter.addRule(getString(R.string.app_rule_3));
        adapter.addRule(getString(R.string.app_rule_4));
        adapter.addRule(getString(R.string.app_rule_5));
        adapter.addRule(getString(R.string.app_rule_6));
    }

    @Override
    public boolean shouldShowDrawer() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_rules;
    }
}
