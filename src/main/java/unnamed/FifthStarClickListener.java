/*
 * Fixes the rating value at 5 for VoteStarClickListener and hands it all five star views of
 * MainActivity's rating dialog.
 */
package unnamed;

import android.widget.ImageView;

import dev.brasano.viralchannelpro.MainActivity;

/**
 * Star 5 of MainActivity's rating dialog.
 */
public class FifthStarClickListener extends VoteStarClickListener {
    public FifthStarClickListener(MainActivity activity, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        super(activity, 5, star1, star2, star3, star4, star5);
    }
}
