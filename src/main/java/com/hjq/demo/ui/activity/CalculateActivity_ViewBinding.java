/*
 * Connects a CalculateActivity to its layout. It finds the input EditText and the count TextView
 * and stores them in the activity's fields. It then gives each of nineteen keypad views (the
 * digits, dot, the four operators, delete, clear, equal and confirm) a click listener, and each
 * listener hands the clicked view to the activity's single OnClick method. The binding keeps its
 * own reference to every keypad view so that unbind can later remove those listeners and clear
 * both the activity's fields and its own references. unbind may be called only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class CalculateActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private CalculateActivity target;

  /**
   * Held only so unbind can remove the listener, because the activity has no field for this view;
   * the same holds for every keypad view field below.
   */
  private View plusView;

  private View minusView;

  private View multiplyView;

  private View divideView;

  private View oneView;

  private View twoView;

  private View threeView;

  private View delView;

  private View fourView;

  private View fiveView;

  private View sixView;

  private View clearView;

  private View sevenView;

  private View eightView;

  private View nineView;

  private View equalView;

  private View zeroView;

  private View dotView;

  private View confirmView;

  /**
   * Uses the window's decor view as the root to search, so every id looked up below must already
   * be in the activity's inflated content when this runs.
   */
  @UiThread
  public CalculateActivity_ViewBinding(CalculateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The two activity fields are filled before any listener is attached, so OnClick can rely on
   * mEtInput and mTvCount being set once a click arrives.
   */
  @UiThread
  public CalculateActivity_ViewBinding(final CalculateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming "field 'mEtInput'", when the id is absent or the view
    // is not an EditText, instead of leaving the field null.
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_calculate_input, "field 'mEtInput'", EditText.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_calculate_count, "field 'mTvCount'", TextView.class);
    // One local variable is reused for every key: look up the view, remember it in its own field,
    // then attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_calculate_plus, "method 'OnClick'");
    plusView = view;
    // The debouncing listener lets a fast double tap reach OnClick only once. The clicked view is
    // passed through so that OnClick can tell the keys apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_minus, "method 'OnClick'");
    minusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_multiply, "method 'OnClick'");
    multiplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_divide, "method 'OnClick'");
    divideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_one, "method 'OnClick'");
    oneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_two, "method 'OnClick'");
    twoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_three, "method 'OnClick'");
    threeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_del, "method 'OnClick'");
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_four, "method 'OnClick'");
    fourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_five, "method 'OnClick'");
    fiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_six, "method 'OnClick'");
    sixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_clear, "method 'OnClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_seven, "method 'OnClick'");
    sevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_eight, "method 'OnClick'");
    eightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_nine, "method 'OnClick'");
    nineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_equal, "method 'OnClick'");
    equalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_zero, "method 'OnClick'");
    zeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_dot, "method 'OnClick'");
    dotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // The confirm view follows the same pattern as the digit and operator keys, so every key goes
    // through the one OnClick entry point.
    view = Utils.findRequiredView(source, R.id.tv_calculate_confirm, "method 'OnClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  /**
   * Clears target before anything else, so a second call throws instead of touching the views
   * again; the local copy is still used below to null the activity's fields.
   */
  @Override
  public void unbind() {
    CalculateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity must not touch mEtInput or mTvCount, because they are null.
    target.mEtInput = null;
    target.mTvCount = null;

    // The anonymous listeners capture the activity, so removing each one stops the views from
    // keeping the activity reachable; each field is nulled right after.
    plusView.setOnClickListener(null);
    plusView = null;
    minusView.setOnClickListener(null);
    minusView = null;
    multiplyView.setOnClickListener(null);
    multiplyView = null;
    divideView.setOnClickListener(null);
    divideView = null;
    oneView.setOnClickListener(null);
    oneView = null;
    twoView.setOnClickListener(null);
    twoView = null;
    threeView.setOnClickListener(null);
    threeView = null;
    delView.setOnClickListener(null);
    delView = null;
    fourView.setOnClickListener(null);
    fourView = null;
    fiveView.setOnClickListener(null);
    fiveView = null;
    sixView.setOnClickListener(null);
    sixView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    sevenView.setOnClickListener(null);
    sevenView = null;
    eightView.setOnClickListener(null);
    eightView = null;
    nineView.setOnClickListener(null);
    nineView = null;
    equalView.setOnClickListener(null);
    equalView = null;
    zeroView.setOnClickListener(null);
    zeroView = null;
    dotView.setOnClickListener(null);
    dotView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
