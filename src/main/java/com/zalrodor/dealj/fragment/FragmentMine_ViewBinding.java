/*
 * Connects FragmentMine's view fields to the inflated layout and sends ten clickable views to one
 * handler. The constructor looks up each id in source, casts the view to the declared widget type
 * and assigns it straight into the fragment's field. For clickable ids it also keeps the view in a
 * private field and installs a DebouncingOnClickListener that forwards to target.onViewClicked.
 * unbind undoes both steps once: it nulls the fragment's fields, detaches every listener and drops
 * the kept views, and a second call throws.
 */
package com.zalrodor.dealj.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrodor.dealj.R;

/**
 * Written by hand in the form ButterKnife 8.8.1 generates (no annotation processor runs here);
 * ButterKnife.bind finds it by name. Binds FragmentMine's @BindView fields and gives each
 * @OnClick id a listener that calls onViewClicked; unbind releases both.
 */
public class FragmentMine_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind also uses its null value to tell that the
   * bindings are already cleared.
   */
  private FragmentMine target;

  /**
   * Each clickable view is held here as well as in the fragment's field, so unbind can still
   * remove its listener after that field has been nulled.
   */
  private View viewUserPicFragmentMine;
  private View viewFragmentMineNewStudent;
  private View viewFragmentMineTheProfitList;
  private View viewRegisterFragmentMine;
  private View viewLoginFragmentMine;
  private View viewOpenAnAccount;
  private View viewFragmentMineOpenAnAccount;
  private View viewFragmenrMineGiveAMark;
  private View viewFragmentMineClear;
  private View viewFragmentMineDisclaimer;

  /**
   * The constructor works on views, so it has to run on the main thread.
   */
  @UiThread
  public FragmentMine_ViewBinding(final FragmentMine target, View source) {
    this.target = target;

    // Reused for each clickable lookup; its value is copied into the matching private field before
    // the next lookup overwrites it.
    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.userPic_fragment_mine, "field 'userPicFragmentMine' and method 'onViewClicked'");
    // castView checks the found view against ImageView and reports a mismatch with the same kind
    // of description instead of a bare ClassCastException.
    target.userPicFragmentMine = Utils.castView(view, R.id.userPic_fragment_mine, "field 'userPicFragmentMine'", ImageView.class);
    viewUserPicFragmentMine = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same onViewClicked with the clicked view, so the handler has
        // to tell them apart from the view it receives.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept in a private
    // field.
    target.userLVFragmentMine = Utils.findRequiredViewAsType(source, R.id.userLV_fragment_mine, "field 'userLVFragmentMine'", TextView.class);
    target.userNameFragmentMine = Utils.findRequiredViewAsType(source, R.id.userName_fragment_mine, "field 'userNameFragmentMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_mine_newStudent, "field 'fragmentMineNewStudent' and method 'onViewClicked'");
    target.fragmentMineNewStudent = Utils.castView(view, R.id.fragment_mine_newStudent, "field 'fragmentMineNewStudent'", CardView.class);
    viewFragmentMineNewStudent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields are assigned directly, so names such as fragment_mine_register must match
    // FragmentMine's declarations exactly, and those fields cannot be private.
    target.fragment_mine_register = Utils.findRequiredViewAsType(source, R.id.fragment_mine_register, "field 'fragment_mine_register'", CardView.class);
    target.fragmentMineRegister2 = Utils.findRequiredViewAsType(source, R.id.fragment_mine_register2, "field 'fragmentMineRegister2'", CardView.class);
    view = Utils.findRequiredView(source, R.id.fragment_mine_theProfitList, "field 'fragmentMineTheProfitList' and method 'onViewClicked'");
    target.fragmentMineTheProfitList = Utils.castView(view, R.id.fragment_mine_theProfitList, "field 'fragmentMineTheProfitList'", CardView.class);
    viewFragmentMineTheProfitList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragmentMineUmengShare = Utils.findRequiredViewAsType(source, R.id.fragment_mine_umengShare, "field 'fragmentMineUmengShare'", CardView.class);
    view = Utils.findRequiredView(source, R.id.register_fragment_mine, "field 'registerFragmentMine' and method 'onViewClicked'");
    target.registerFragmentMine = Utils.castView(view, R.id.register_fragment_mine, "field 'registerFragmentMine'", Button.class);
    viewRegisterFragmentMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_fragment_mine, "field 'loginFragmentMine' and method 'onViewClicked'");
    target.loginFragmentMine = Utils.castView(view, R.id.login_fragment_mine, "field 'loginFragmentMine'", Button.class);
    viewLoginFragmentMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginViewNo = Utils.findRequiredViewAsType(source, R.id.login_view_no, "field 'loginViewNo'", LinearLayout.class);
    target.loginViewYes = Utils.findRequiredViewAsType(source, R.id.login_view_yes, "field 'loginViewYes'", LinearLayout.class);
    // The field openAnAccount is bound to id fragment_mine_openAccount, while
    // fragmentMineOpenAnAccount gets fragment_mine_openAnAccount; the two pairings must not be
    // swapped.
    view = Utils.findRequiredView(source, R.id.fragment_mine_openAccount, "field 'openAnAccount' and method 'onViewClicked'");
    target.openAnAccount = Utils.castView(view, R.id.fragment_mine_openAccount, "field 'openAnAccount'", TextView.class);
    viewOpenAnAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_openAnAccount, "field 'fragmentMineOpenAnAccount' and method 'onViewClicked'");
    target.fragmentMineOpenAnAccount = Utils.castView(view, R.id.fragment_mine_openAnAccount, "field 'fragmentMineOpenAnAccount'", CardView.class);
    viewFragmentMineOpenAnAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The spelling fragmenr appears in both the id and the field, and has to stay as written to
    // match the layout and FragmentMine.
    view = Utils.findRequiredView(source, R.id.fragmenr_mine_giveAMark, "field 'fragmenrMineGiveAMark' and method 'onViewClicked'");
    target.fragmenrMineGiveAMark = Utils.castView(view, R.id.fragmenr_mine_giveAMark, "field 'fragmenrMineGiveAMark'", CardView.class);
    viewFragmenrMineGiveAMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_clear, "field 'fragmentMineClear' and method 'onViewClicked'");
    target.fragmentMineClear = Utils.castView(view, R.id.fragment_mine_clear, "field 'fragmentMineClear'", CardView.class);
    viewFragmentMineClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_disclaimer, "field 'fragmentMineDisclaimer' and method 'onViewClicked'");
    target.fragmentMineDisclaimer = Utils.castView(view, R.id.fragment_mine_disclaimer, "field 'fragmentMineDisclaimer'", CardView.class);
    viewFragmentMineDisclaimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this one, so that every binding is released.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentMine target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be garbage-collected even though the
    // fragment object remains.
    target.userPicFragmentMine = null;
    target.userLVFragmentMine = null;
    target.userNameFragmentMine = null;
    target.fragmentMineNewStudent = null;
    target.fragment_mine_register = null;
    target.fragmentMineRegister2 = null;
    target.fragmentMineTheProfitList = null;
    target.fragmentMineUmengShare = null;
    target.registerFragmentMine = null;
    target.loginFragmentMine = null;
    target.loginViewNo = null;
    target.loginViewYes = null;
    target.openAnAccount = null;
    target.fragmentMineOpenAnAccount = null;
    target.fragmenrMineGiveAMark = null;
    target.fragmentMineClear = null;
    target.fragmentMineDisclaimer = null;

    // Listeners are removed through the kept views because the fragment fields were just nulled.
    // Each listener holds the target, so removing it also drops that reference.
    viewUserPicFragmentMine.setOnClickListener(null);
    viewUserPicFragmentMine = null;
    viewFragmentMineNewStudent.setOnClickListener(null);
    viewFragmentMineNewStudent = null;
    viewFragmentMineTheProfitList.setOnClickListener(null);
    viewFragmentMineTheProfitList = null;
    viewRegisterFragmentMine.setOnClickListener(null);
    viewRegisterFragmentMine = null;
    viewLoginFragmentMine.setOnClickListener(null);
    viewLoginFragmentMine = null;
    viewOpenAnAccount.setOnClickListener(null);
    viewOpenAnAccount = null;
    viewFragmentMineOpenAnAccount.setOnClickListener(null);
    viewFragmentMineOpenAnAccount = null;
    viewFragmenrMineGiveAMark.setOnClickListener(null);
    viewFragmenrMineGiveAMark = null;
    viewFragmentMineClear.setOnClickListener(null);
    viewFragmentMineClear = null;
    viewFragmentMineDisclaimer.setOnClickListener(null);
    viewFragmentMineDisclaimer = null;
  }
}
