/*
 * Sets the star images for one rating. rating counts the stars to fill from the start of the list.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import dev.brasano.viralchannelpro.MainActivity;
import dev.brasano.viralchannelpro.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A star of MainActivity's rating dialog: fills the stars up to its own and empties the rest.
 */
public class VoteStarClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int rating;
    public final ArrayList<ImageView> stars;

    public VoteStarClickListener(MainActivity activity, int rating, ImageView... stars) {
        this.activity = activity;
        this.rating = rating;
        // The varargs array is copied into its own list.
        this.stars = new ArrayList<>(Arrays.asList(stars));
    }

    @Override
    public void onClick(View v) {
        // Stars 0 to rating-1 get the full image. For example, rating 3 of 5 fills indexes 0, 1
        // and 2. A rating above the star count makes subList throw IndexOutOfBoundsException.
        MainActivity.setStarBackgrounds(activity, new ArrayList<>(stars.subList(0, rating)), R.drawable.ic_star_full);
        // The rest, from index rating to the end, get the empty image; with rating 3 of 5 those
        // are indexes 3 and 4.
        MainActivity.setStarBackgrounds(activity, new ArrayList<>(stars.subList(rating, stars.size())), R.drawable.ic_star_empty);
    }
}
