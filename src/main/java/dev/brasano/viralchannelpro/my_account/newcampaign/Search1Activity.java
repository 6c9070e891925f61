/*
 * Lets the user paste a YouTube video URL, turns it into a single subscribe-type result and lists
 * past searches below it. search() strips the host prefix, checks the rest against
 * AppUtils.YOUTUBE_URL_PATTERNS, pulls out the video id, shows one item and stores it in the
 * SearchHistory table on a worker thread. HistoryLoadTask pages the history newest first, six rows
 * at a time, using lastSearchId as the keyset cursor and hasMore as the stop flag. The history
 * list mirrors the adapter rows so that a delete click can find the matching entity by position.
 * The Room database is built in onCreate and closed in onDestroy.
 */
package dev.brasano.viralchannelpro.my_account.newcampaign;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.brasano.viralchannelpro.R;
import dev.brasano.viralchannelpro.S2Application;
import dev.brasano.viralchannelpro.app_utils.AppConstant$CampaignType;
import dev.brasano.viralchannelpro.base_model.CampaignResult;
import dev.brasano.viralchannelpro.database.SubDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.EndlessScrollListener;
import unnamed.SearchHistory;
import unnamed.SearchItem;
import unnamed.SearchItemListener;
import unnamed.SubDao;
import unnamed.SubDao_Impl;

public class Search1Activity extends BaseActivity {
    @BindView(R.id.pbLoadMore)
    public ProgressBar pbLoadMore;
    @BindView(R.id.searchView)
    public SearchView searchView;
    @BindView(R.id.tvGuide)
    public TextView tvGuide;
    @BindView(R.id.btnSearch)
    public Button btnSearch;
    @BindView(R.id.tvHistory)
    public TextView tvHistory;
    @BindView(R.id.rcvHistory)
    public RecyclerView rcvHistory;

    /**
     * Cleared on the keyboard search path; not read within this file.
     */
    public String searchQuery;
    public Context context;
    public SearchAdapter adapter;

    public SubDatabase database;
    /**
     * Set to false once a URL result is shown or a history page comes back empty, which stops the
     * endless-scroll listener from loading further pages.
     */
    public boolean hasMore = true;
    //the min searchId field in model, initial to get most recently search id. Search from next lasted search id (when load more)
    public int lastSearchId = Integer.MAX_VALUE;
    /**
     * Holds the history entities loaded so far, in the same order as the adapter rows, so a delete
     * click can map an adapter position to an entity.
     */
    public List<SearchHistory> history = new ArrayList<>();

    /**
     * Validates the query, and on success replaces the list with one result row; every other
     * outcome ends in the invalid-URL message.
     */
    public final void search(String query){
        tvHistory.setVisibility(View.INVISIBLE);

        // The URL result is not a history row, so its delete icon is hidden and the history mirror
        // is emptied.
        adapter.deleteMode = false;
        adapter.notifyDataSetChanged();
        history.clear();
        // A query with none of these prefixes, such as youtube.com/watch?v=abc, goes straight to
        // the else branch and the invalid-URL message.
        if(query.startsWith("m.") || query.startsWith("https") || query.startsWith("www.")){
            //the following code for remove all prefix of youtube url. Only retain the video source url

            Matcher matcher = Pattern.compile("^(https?)?(://)?(www.)?(m.)?((youtube.com)|(youtu.be))/").matcher(query);
            String path = query;
            if(matcher.find()) {
                path = query.replace(matcher.group(), "");
            }

            boolean isYoutubeUrl = false;
            for (String pattern : AppUtils.YOUTUBE_URL_PATTERNS) {
                if (Pattern.compile(pattern).matcher(path).find()){
                    isYoutubeUrl = true;
                    break;
                }
            }
            // A pattern match alone is not enough: the video id must also be extracted below, or
            // the method falls through to the message.
            if(isYoutubeUrl) {
                String videoId = "";
                // URLUtil.isValidUrl needs a scheme, so a query like m.youtube.com/watch?v=abc
                // leaves videoId empty and ends in the invalid message.
                if(URLUtil.isValidUrl(query)) {
                    Pattern compiledPattern = Pattern.compile("^https?://.*(?:youtu.be/|v/|u/\\w/|embed/|watch\\?v=)([^#&?]*).*$");
                    Matcher matcher2 = compiledPattern.matcher(query);
                    videoId = !matcher2.matches() ? "" : matcher2.group(1);
                }
                if(!videoId.isEmpty()) {
                    // Stops paging so that scrolling does not append history rows below the single
                    // URL result.
                    hasMore = false;
                    CampaignResult result = new CampaignResult(videoId, "https://img.youtube.com/vi/" + videoId + "/0.jpg");
                    result.campaignType = AppConstant$CampaignType.SUBSCRIBE.value;

                    final SearchItem item = new SearchItem(result);
                    // After the list is cleared the new item sits at index size - 1, which is 0,
                    // so only that one row is reported as inserted.
                    adapter.clearItems();
                    if (adapter.items == null) {
                        adapter.items = new ArrayList<>();
                    }
                    adapter.items.add(item);
                    adapter.notifyItemRangeInserted(adapter.items.size() - 1, 1);

                    //add to database
                    final SearchHistory entry = new SearchHistory();
                    // The entity copies every display field except searchId, which is left for the
                    // database to assign on insert.
                    entry.channelId = item.channelId;entry.channelThumb = item.channelThumb;entry.channelTitle = item.channelTitle;entry.videoId = item.videoId;entry.videoDesc = item.videoDesc;entry.videoThumb = item.videoThumb;entry.videoTitle = item.videoTitle;
                    // Room rejects queries on the main thread by default, so both the lookup and
                    // the insert run on a separate thread.
                    new Thread(() -> {
                        SubDao dao = database.getSubDao();
                        // Inserts only when no stored row has this videoId, so searching the same
                        // video twice keeps a single history entry.
                        if(((SubDao_Impl) dao).findByVideoId(entry.videoId).size() <= 0) {
                            ((SubDao_Impl) database.getSubDao()).insert(entry);
                        }
                    }).start();
                    // Returning here skips the invalid-URL message below.
                    return;
                }
            }
            showMessage(R.string.invalid_video_url);
        } else {
            showMessage(R.string.invalid_video_url);
        }
    }

    @Override
    public boolean hasBackButton() {return true;    }

    @Override
    public int getLayoutId() {     return R.layout.activity_search1;    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        searchView.setFocusable(true);
        searchView.setIconifiedByDefault(false);
        searchView.requestFocusFromTouch();
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchView.setQueryHint(getString(R.string.hint_new_channel_campaign));
        tvGuide.setText(getString(R.string.get_channel_url_guide));
        tvGuide.setVisibility(View.VISIBLE);

        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {    // Hide the keyboard when the search button is pressed
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The value 3 is EditorInfo.IME_ACTION_SEARCH, the action set on the search view
                // in onCreate.
                if (actionId == 3) {
                    searchQuery = "";
                    AppUtils.hideKeyboard(Search1Activity.this);
                    String query = v.getText().toString().trim();
                    // The query is trimmed here, as on the button path.
                    search(query);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field resets the cursor to Integer.MAX_VALUE, so HistoryLoadTask
                // clears the list and reloads from the newest entry.
                if (s.toString().isEmpty()) {
                    lastSearchId = Integer.MAX_VALUE;
                    tvHistory.setVisibility(View.VISIBLE);// List history search
                    new HistoryLoadTask().execute();
                }
            }
        });

        // Follows the same path as the keyboard search action: hide the keyboard, then search the
        // trimmed text.
        btnSearch.setOnClickListener(v -> {
            AppUtils.hideKeyboard(this);
            search(searchView.getQuery().toString().trim());
        });

        // vertical list
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rcvHistory.setLayoutManager(layoutManager);
        rcvHistory.addItemDecoration(new DividerItemDecoration(S2Application.appContext, DividerItemDecoration.VERTICAL));
        rcvHistory.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The next page starts below lastSearchId; a URL result or an empty page ends paging.
                if (hasMore) {
                    new HistoryLoadTask().execute();
                }
            }
        });

        adapter = new SearchAdapter(new ArrayList<>());
        // The listener carries a reference to this activity, which the adapter's click handlers
        // use to reach history, adapter and finish().
        adapter.clickListener = new SearchItemListener(this);
        rcvHistory.setAdapter(adapter);

        //Init database
        Context applicationContext = this.getApplicationContext();
        String name = "ViralChannel_Database";
        // Each screen opens its own instance under this fixed name; it is released in onDestroy.
        database = Room.databaseBuilder(applicationContext, SubDatabase.class, name).build();

        tvHistory.setVisibility(View.VISIBLE);
        // The first page of history loads as soon as the screen opens, while lastSearchId is still
        // Integer.MAX_VALUE.
        new HistoryLoadTask().execute();
    }

    @Override
    public void onDestroy() {
        // Each screen builds its own database instance, so it is closed with the screen.
        database.close();
        super.onDestroy();
    }

    /**
     * Loads one page of history off the main thread: onPreExecute and onPostExecute run on the UI
     * thread and touch the views and the shared lists, while doInBackground only runs the query.
     */
    public class HistoryLoadTask extends AsyncTask<Void, Void, List<SearchHistory>> {
        @Override public void onPreExecute() {
            if(lastSearchId == Integer.MAX_VALUE){  // first load or after delete search phrase
                // History rows get a delete icon, unlike the single URL result row.
                adapter.deleteMode = true;
                adapter.notifyDataSetChanged();
                adapter.clearItems();
                history.clear();
            }
            pbLoadMore.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
        @Override public List<SearchHistory> doInBackground(Void... args) {
            SubDao dao = database.getSubDao();
            // Reads the cursor once, so the query uses a fixed bound even if lastSearchId changes
            // while the task runs.
            int lastId = lastSearchId;
            SubDao_Impl daoImpl = (SubDao_Impl) dao;
            // loads the next 6 entries older than lastId
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SearchHistory WHERE searchId < ?  ORDER BY searchId DESC LIMIT ?", 2);
            // SQLite bind positions start at 1: the first binds the searchId bound and the second
            // binds the page size of 6.
            query.bindLong(1, lastId);
            query.bindLong(2, 6);
            daoImpl.db.assertNotSuspendingTransaction();
            // Runs the raw query on the DAO's database directly; the cursor is read in place
            // without being copied.
            Cursor cursor = DBUtil.query(daoImpl.db, query, false, null);
            List<SearchHistory> list;
            try {
                int searchIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "searchId");
                int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                int channelThumbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelThumb");
                int channelTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelTitle");
                int videoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoId");
                int videoThumbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoThumb");
                int videoTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoTitle");
                int videoDescIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoDesc");
                // getCount gives the exact capacity, which is at most 6 because of the LIMIT.
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    SearchHistory item = new SearchHistory();
                    item.searchId = cursor.getInt(searchIdIndex);
                    item.channelId = cursor.getString(channelIdIndex);
                    item.channelThumb = cursor.getString(channelThumbIndex);
                    item.channelTitle = cursor.getString(channelTitleIndex);
                    item.videoId = cursor.getString(videoIdIndex);
                    item.videoThumb = cursor.getString(videoThumbIndex);
                    item.videoTitle = cursor.getString(videoTitleIndex);
                    item.videoDesc = cursor.getString(videoDescIndex);
                    list.add(item);
                }
            } finally {
                // Closes the cursor and returns the query object to Room's pool, even if a column
                // lookup throws.
                cursor.close();
                query.release();
            }
            return list;
        }
        @Override public void onPostExecute(List<SearchHistory> response) {
            // Appending to history and to the adapter in the same order keeps the two lists
            // aligned by position.
            history.addAll(response);
            final List<SearchItem> sourceList = new ArrayList<>();
            for(SearchHistory item : response) {
                sourceList.add(new SearchItem(item));
            }
            adapter.addItems(sourceList);
            if(response.size() > 0) {
                // Rows come back in descending searchId order, so the last one has the smallest
                // id; for a page with ids 20 down to 10 the next query asks for searchId < 10.
                lastSearchId = response.get(response.size() - 1).searchId;
            } else {
                // Only an empty page ends paging; a short page still lets one more scroll run a
                // query, which then returns nothing.
                hasMore = false;
            }
            pbLoadMore.setVisibility(View.INVISIBLE);
            super.onPostExecute(response);
        }
    }
}
