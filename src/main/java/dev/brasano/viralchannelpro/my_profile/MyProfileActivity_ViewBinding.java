/*
 * Connects MyProfileActivity's @BindView fields to views found under a given root view, and later
 * clears them. The constructor looks up each id with Utils.findRequiredViewAsType, which throws if
 * the view is missing or has another type. A layout lacking any of these ids therefore fails at
 * bind time rather than at first use. unbind reverses the work by nulling every field and dropping
 * the target, and it can succeed only once per binding.
 */
package dev.brasano.viralchannelpro.my_profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.viralchannelpro.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class MyProfileActivity_ViewBinding implements Unbinder {
  public MyProfileActivity target;

  public MyProfileActivity_ViewBinding(MyProfileActivity target, View source) {
    this.target = target;

      // Each lookup casts to the declared field type, so changing a view's class in the layout
      // means changing the class given here. The quoted text names the field in the exception
      // message.
      target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
      target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tvChannelName, "field 'tvChannelName'", TextView.class);
      target.tvJointAt = Utils.findRequiredViewAsType(source, R.id.tvJointAt, "field 'tvJointAt'", TextView.class);
      target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
      target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", CircleImageView.class);
      target.ivPaymentHistory = Utils.findRequiredViewAsType(source, R.id.ivPaymentHistory, "field 'ivPaymentHistory'", ImageView.class);
      target.tvSubThisMonth = Utils.findRequiredViewAsType(source, R.id.tvSubThisMonth, "field 'tvSubThisMonth'", TextView.class);
      target.tvRankSubThisMonth = Utils.findRequiredViewAsType(source, R.id.tvRankSubThisMonth, "field 'tvRankSubThisMonth'", TextView.class);
      target.tvViewThisMonth = Utils.findRequiredViewAsType(source, R.id.tvViewThisMonth, "field 'tvViewThisMonth'", TextView.class);
      target.tvRankViewThisMonth = Utils.findRequiredViewAsType(source, R.id.tvRankViewThisMonth, "field 'tvRankViewThisMonth'", TextView.class);
      target.tvCompletedCampaigns = Utils.findRequiredViewAsType(source, R.id.tvCompletedCampaigns, "field 'tvCompletedCampaigns'", TextView.class);
      target.tvInCompletedCampaigns = Utils.findRequiredViewAsType(source, R.id.tvInCompletedCampaigns, "field 'tvInCompletedCampaigns'", TextView.class);
      // The id and field names differ here: R.id.tvTotalSub fills tvTotalSubs, and on the next
      // line R.id.tvTotalView fills tvTotalViews.
      target.tvTotalSubs = Utils.findRequiredViewAsType(source, R.id.tvTotalSub, "field 'tvTotalSubs'", TextView.class);
      target.tvTotalViews = Utils.findRequiredViewAsType(source, R.id.tvTotalView, "field 'tvTotalViews'", TextView.class);
  }

  @Override
  public void unbind() {
    MyProfileActivity target = this.target;
    // A second unbind throws, because the first one nulled target, which is the only record of
    // having unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means the binding keeps no reference to the activity once
    // unbind returns.
    this.target = null;

      target.tvEmail = null;
      target.tvChannelName = null;
      target.tvJointAt = null;
      target.tvCoin = null;
      target.ivThumb = null;
      target.ivPaymentHistory = null;
      target.tvSubThisMonth = null;
      target.tvRankSubThisMonth = null;
      target.tvViewThisMonth = null;
      target.tvRankViewThisMonth = null;
      target.tvCompletedCampaigns = null;
      target.tvInCompletedCampaigns = null;
      target.tvTotalSubs = null;
      target.tvTotalViews = null;
  }
}
