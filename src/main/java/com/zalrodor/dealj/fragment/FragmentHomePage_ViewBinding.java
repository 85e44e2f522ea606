/*
 * Connects a FragmentHomePage to the widgets under a root view. The constructor looks up each
 * widget by resource id, checks its class and stores it in the matching field of the fragment.
 * unbind later sets those same fields back to null. The object keeps the fragment reference
 * between the two calls, so each instance can be unbound only once. It must be built after the
 * views exist and unbound once they are no longer in use, so the fragment stops holding them.
 */
package com.zalrodor.dealj.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrodor.dealj.R;
import com.zalrodor.dealj.view.ListViewForScrollView;
import com.zalrodor.dealj.view.MineViewFlipper;
import com.zalrodor.dealj.view.banner.Banner;

/**
 * Implements Unbinder, so a holder needs only that interface to release every binding with one
 * call.
 */
public class FragmentHomePage_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here. It is set to null by unbind, which marks the bindings
   * as released and makes a second unbind fail.
   */
  private FragmentHomePage target;

  /**
   * Must run on the main thread, as the annotation states, since it reads the view hierarchy. Each
   * lookup searches source and its descendants for the id.
   */
  @UiThread
  public FragmentHomePage_ViewBinding(FragmentHomePage target, View source) {
    this.target = target;

    // If the id is absent under source, each lookup throws an IllegalStateException whose message
    // includes the quoted field name. It also fails if the view found is not of the given class. A
    // layout missing any of these ids therefore fails at bind time, not later with a null field.
    // If a lookup throws partway, the fields assigned before it stay set.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.price1 = Utils.findRequiredViewAsType(source, R.id.price1, "field 'price1'", TextView.class);
    target.margin1 = Utils.findRequiredViewAsType(source, R.id.margin1, "field 'margin1'", TextView.class);
    target.mp1 = Utils.findRequiredViewAsType(source, R.id.mp1, "field 'mp1'", TextView.class);
    target.huangjinState = Utils.findRequiredViewAsType(source, R.id.huangjin_state, "field 'huangjinState'", LinearLayout.class);
    target.iron1 = Utils.findRequiredViewAsType(source, R.id.iron1, "field 'iron1'", CardView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.price2 = Utils.findRequiredViewAsType(source, R.id.price2, "field 'price2'", TextView.class);
    target.margin2 = Utils.findRequiredViewAsType(source, R.id.margin2, "field 'margin2'", TextView.class);
    target.mp2 = Utils.findRequiredViewAsType(source, R.id.mp2, "field 'mp2'", TextView.class);
    target.iron2 = Utils.findRequiredViewAsType(source, R.id.iron2, "field 'iron2'", CardView.class);
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'title3'", TextView.class);
    target.price3 = Utils.findRequiredViewAsType(source, R.id.price3, "field 'price3'", TextView.class);
    target.margin3 = Utils.findRequiredViewAsType(source, R.id.margin3, "field 'margin3'", TextView.class);
    target.mp3 = Utils.findRequiredViewAsType(source, R.id.mp3, "field 'mp3'", TextView.class);
    target.iron3 = Utils.findRequiredViewAsType(source, R.id.iron3, "field 'iron3'", CardView.class);
    target.title4 = Utils.findRequiredViewAsType(source, R.id.title4, "field 'title4'", TextView.class);
    target.price4 = Utils.findRequiredViewAsType(source, R.id.price4, "field 'price4'", TextView.class);
    target.margin4 = Utils.findRequiredViewAsType(source, R.id.margin4, "field 'margin4'", TextView.class);
    target.mp4 = Utils.findRequiredViewAsType(source, R.id.mp4, "field 'mp4'", TextView.class);
    target.iron4 = Utils.findRequiredViewAsType(source, R.id.iron4, "field 'iron4'", CardView.class);
    target.theCard1 = Utils.findRequiredViewAsType(source, R.id.theCard1, "field 'theCard1'", CardView.class);
    target.theCard2 = Utils.findRequiredViewAsType(source, R.id.theCard2, "field 'theCard2'", CardView.class);
    target.theCard3 = Utils.findRequiredViewAsType(source, R.id.theCard3, "field 'theCard3'", CardView.class);
    target.theCard4 = Utils.findRequiredViewAsType(source, R.id.theCard4, "field 'theCard4'", CardView.class);
    target.thePorfitListOneMobile = Utils.findRequiredViewAsType(source, R.id.thePorfitList_one_mobile, "field 'thePorfitListOneMobile'", TextView.class);
    target.thePorfitListOneRevenue = Utils.findRequiredViewAsType(source, R.id.thePorfitList_one_revenue, "field 'thePorfitListOneRevenue'", TextView.class);
    target.thePorfitListTwoMobile = Utils.findRequiredViewAsType(source, R.id.thePorfitList_two_mobile, "field 'thePorfitListTwoMobile'", TextView.class);
    target.thePorfitListTwoRevenue = Utils.findRequiredViewAsType(source, R.id.thePorfitList_two_revenue, "field 'thePorfitListTwoRevenue'", TextView.class);
    target.thePorfitListThreeMobile = Utils.findRequiredViewAsType(source, R.id.thePorfitList_three_mobile, "field 'thePorfitListThreeMobile'", TextView.class);
    target.thePorfitListThreeRevenue = Utils.findRequiredViewAsType(source, R.id.thePorfitList_three_revenue, "field 'thePorfitListThreeRevenue'", TextView.class);
    target.ViewTheProfitLists = Utils.findRequiredViewAsType(source, R.id.View_the_profit_lists, "field 'ViewTheProfitLists'", LinearLayout.class);
    target.the1 = Utils.findRequiredViewAsType(source, R.id.the1, "field 'the1'", CardView.class);
    target.the2 = Utils.findRequiredViewAsType(source, R.id.the2, "field 'the2'", CardView.class);
    target.the3 = Utils.findRequiredViewAsType(source, R.id.the3, "field 'the3'", CardView.class);
    // The class check also applies to the app's own view types, so a layout holding a different
    // list or flipper class under these ids fails here.
    target.fragmentHomeListView = Utils.findRequiredViewAsType(source, R.id.fragment_home_listView, "field 'fragmentHomeListView'", ListViewForScrollView.class);
    target.fragmentHomeMineViewFlipper = Utils.findRequiredViewAsType(source, R.id.fragmentHome_mineViewFlipper, "field 'fragmentHomeMineViewFlipper'", MineViewFlipper.class);
  }

  /**
   * Because of the CallSuper annotation, a subclass that overrides unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local lets the field be cleared first while the fragment is still reachable
    // for the nulling below.
    FragmentHomePage target = this.target;
    // A second call throws instead of passing silently, so a double release surfaces as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once this reference is dropped, the binding object no longer reaches the fragment.
    this.target = null;

    // Clears the same fields the constructor set, in the same order, so the fragment keeps no
    // reference to these widgets. Code reading them afterwards sees null. Any field added to the
    // constructor needs a matching line here.
    target.banner = null;
    target.title1 = null;
    target.price1 = null;
    target.margin1 = null;
    target.mp1 = null;
    target.huangjinState = null;
    target.iron1 = null;
    target.title2 = null;
    target.price2 = null;
    target.margin2 = null;
    target.mp2 = null;
    target.iron2 = null;
    target.title3 = null;
    target.price3 = null;
    target.margin3 = null;
    target.mp3 = null;
    target.iron3 = null;
    target.title4 = null;
    target.price4 = null;
    target.margin4 = null;
    target.mp4 = null;
    target.iron4 = null;
    target.theCard1 = null;
    target.theCard2 = null;
    target.theCard3 = null;
    target.theCard4 = null;
    target.thePorfitListOneMobile = null;
    target.thePorfitListOneRevenue = null;
    target.thePorfitListTwoMobile = null;
    target.thePorfitListTwoRevenue = null;
    target.thePorfitListThreeMobile = null;
    target.thePorfitListThreeRevenue = null;
    target.ViewTheProfitLists = null;
    target.the1 = null;
    target.the2 = null;
    target.the3 = null;
    target.fragmentHomeListView = null;
    // After this, target is already null and the object is spent; attaching views again needs a
    // newly constructed binding.
    target.fragmentHomeMineViewFlipper = null;
  }
}
