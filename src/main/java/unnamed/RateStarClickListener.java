/*
 * Handles a tap on one rating star. The tapped star and those before it get the full drawable and
 * the rest the empty one. A top rating opens the store page, and the dialog then closes.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import dev.brasano.viralchannelpro.R;
import dev.brasano.viralchannelpro.earn_point.SubscribeActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A star of SubscribeActivity's rating dialog: fills the stars up to its own, opens the store
 * page for five stars, and closes the dialog.
 */
public class RateStarClickListener implements View.OnClickListener {
    public final SubscribeActivity activity;
    public final int rating;
    public final ArrayList<ImageView> stars;
    public final Dialog dialog;

    /**
     * rating must lie between 0 and the number of stars, or subList throws. The varargs are copied
     * into a list in the order given.
     */
    public RateStarClickListener(SubscribeActivity activity, int rating, Dialog dialog, ImageView... stars) {
        this.activity = activity;
        this.rating = rating;
        this.dialog = dialog;
        this.stars = new ArrayList<>(Arrays.asList(stars));
    }

    @Override
    public void onClick(View v) {
        // With five stars and rating 3, indices 0 to 2 get the full star and 3 to 4 the empty one.
        // Each range is copied, because subList is only a view.
        SubscribeActivity.setListBackground(activity, new ArrayList<>(stars.subList(0, rating)), R.drawable.ic_star_full);
        SubscribeActivity.setListBackground(activity, new ArrayList<>(stars.subList(rating, stars.size())), R.drawable.ic_star_empty);
        // Only the last star, where rating equals the star count, opens the store.
        if (rating == stars.size()) {
            SubscribeActivity.openMarket(activity);
        }
        dialog.dismiss();
    }
}
