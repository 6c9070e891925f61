/*
 * Star four of SubscribeActivity's rating dialog: RateStarClickListener fills stars one to four,
 * empties the fifth and closes without opening the store.
 */
package unnamed;

import android.app.Dialog;
import android.widget.ImageView;

import dev.brasano.viralchannelpro.earn_point.SubscribeActivity;

/**
 * Star 4 of SubscribeActivity's rating dialog.
 */
public class StarFourClickListener extends RateStarClickListener {
    public StarFourClickListener(SubscribeActivity activity, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, Dialog dialog) {
        super(activity, 4, dialog, star1, star2, star3, star4, star5);
    }
}
