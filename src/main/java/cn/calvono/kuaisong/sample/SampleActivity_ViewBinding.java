/*
 * Wires ten buttons of a SampleActivity to its fields and click handler, and undoes that wiring on
 * request. For each button, the constructor looks it up by id under the source view, casts it to
 * Button, stores it in the matching activity field, and sets a debouncing listener that forwards
 * the clicked view to onViewClicked. One handler therefore serves all ten and must tell them apart
 * by view. Each looked-up view is also kept here so unbind can later remove its listener, and
 * unbind may run only once per binding; a second call throws.
 */
package cn.calvono.kuaisong.sample;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvono.kuaisong.R;

public class SampleActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SampleActivity target;

  /**
   * Views kept only so unbind can clear their click listeners after the activity's fields are
   * nulled.
   */
  private View hideHeadViewRef;
  private View showHeadViewRef;
  private View setTitleViewRef;
  private View topLeftViewRef;
  private View topRightViewRef;
  private View showLoadDialogViewRef;
  private View showLoadDialogCancleViewRef;
  private View showLoadViewRef;
  private View showErorViewRef;
  private View showEmptyViewRef;

  public SampleActivity_ViewBinding(SampleActivity target) {
    // Uses the window's decor view as the search root, so each of the ten ids is searched for
    // anywhere in the activity's window; the window must already hold the content view, or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each button goes through the same three steps in the same order: find, cast and store, then
   * attach the listener. A missing id or a view that is not a Button stops binding at that point
   * with an error naming the field.
   */
  public SampleActivity_ViewBinding(final SampleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnHideHead, "field 'mBtnHideHead' and method 'onViewClicked'");
    target.mBtnHideHead = Utils.castView(view, R.id.btnHideHead, "field 'mBtnHideHead'", Button.class);
    hideHeadViewRef = view;
    // The listener captures target, so the view keeps the activity reachable until unbind clears
    // it; DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowHead, "field 'mBtnShowHead' and method 'onViewClicked'");
    target.mBtnShowHead = Utils.castView(view, R.id.btnShowHead, "field 'mBtnShowHead'", Button.class);
    showHeadViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSetTitle, "field 'mBtnSetTitle' and method 'onViewClicked'");
    target.mBtnSetTitle = Utils.castView(view, R.id.btnSetTitle, "field 'mBtnSetTitle'", Button.class);
    setTitleViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTopLeft, "field 'mBtnTopLeft' and method 'onViewClicked'");
    target.mBtnTopLeft = Utils.castView(view, R.id.btnTopLeft, "field 'mBtnTopLeft'", Button.class);
    topLeftViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTopRight, "field 'mBtnTopRight' and method 'onViewClicked'");
    target.mBtnTopRight = Utils.castView(view, R.id.btnTopRight, "field 'mBtnTopRight'", Button.class);
    topRightViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowLoadDialog, "field 'mBtnShowLoadDialog' and method 'onViewClicked'");
    target.mBtnShowLoadDialog = Utils.castView(view, R.id.btnShowLoadDialog, "field 'mBtnShowLoadDialog'", Button.class);
    showLoadDialogViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowLoadDialogCancle, "field 'mBtnShowLoadDialogCancle' and method 'onViewClicked'");
    target.mBtnShowLoadDialogCancle = Utils.castView(view, R.id.btnShowLoadDialogCancle, "field 'mBtnShowLoadDialogCancle'", Button.class);
    showLoadDialogCancleViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowLoad, "field 'mBtnShowLoad' and method 'onViewClicked'");
    target.mBtnShowLoad = Utils.castView(view, R.id.btnShowLoad, "field 'mBtnShowLoad'", Button.class);
    showLoadViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowEror, "field 'mBtnShowEror' and method 'onViewClicked'");
    target.mBtnShowEror = Utils.castView(view, R.id.btnShowEror, "field 'mBtnShowEror'", Button.class);
    showErorViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowEmpty, "field 'mBtnShowEmpty' and method 'onViewClicked'");
    target.mBtnShowEmpty = Utils.castView(view, R.id.btnShowEmpty, "field 'mBtnShowEmpty'", Button.class);
    showEmptyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears the ten activity fields, then detaches and drops each kept view's listener, leaving
   * neither side referencing the other.
   */
  @Override
  public void unbind() {
    SampleActivity target = this.target;
    // target is read and cleared first, so a second call finds null here and throws instead of
    // touching the fields of an activity it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnHideHead = null;
    target.mBtnShowHead = null;
    target.mBtnSetTitle = null;
    target.mBtnTopLeft = null;
    target.mBtnTopRight = null;
    target.mBtnShowLoadDialog = null;
    target.mBtnShowLoadDialogCancle = null;
    target.mBtnShowLoad = null;
    target.mBtnShowEror = null;
    target.mBtnShowEmpty = null;

    // Removing the listener matters because the anonymous listener holds the activity; nulling
    // only the field would leave the view pointing back at it.
    hideHeadViewRef.setOnClickListener(null);
    hideHeadViewRef = null;
    showHeadViewRef.setOnClickListener(null);
    showHeadViewRef = null;
    setTitleViewRef.setOnClickListener(null);
    setTitleViewRef = null;
    topLeftViewRef.setOnClickListener(null);
    topLeftViewRef = null;
    topRightViewRef.setOnClickListener(null);
    topRightViewRef = null;
    showLoadDialogViewRef.setOnClickListener(null);
    showLoadDialogViewRef = null;
    showLoadDialogCancleViewRef.setOnClickListener(null);
    showLoadDialogCancleViewRef = null;
    showLoadViewRef.setOnClickListener(null);
    showLoadViewRef = null;
    showErorViewRef.setOnClickListener(null);
    showErorViewRef = null;
    showEmptyViewRef.setOnClickListener(null);
    showEmptyViewRef = null;
  }
}
