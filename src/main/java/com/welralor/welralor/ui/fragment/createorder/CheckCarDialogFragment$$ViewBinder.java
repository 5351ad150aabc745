/*
 * Connects the check-car dialog's layout views to its fields and sends the clicks of its chips,
 * photo buttons and save button to the dialog's single onClick. bind looks up each view id in
 * source through finder, casts the view to the field's type and assigns it to target, then
 * attaches a debouncing click listener where a click handler is declared. The dialog's switch on
 * the view id decides what each click does. unbind clears the same 24 fields that bind filled, so
 * the dialog stops holding references to views of a destroyed layout.
 */
package com.welralor.welralor.ui.fragment.createorder;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralor.welralor.R;
import com.welralor.welralor.ui.widget.StateButton;

/**
 * The type parameter lets ButterKnife bind any subclass of the dialog; the fields it touches must
 * not be private, since they are assigned directly from this package.
 */
public class CheckCarDialogFragment$$ViewBinder<T extends com.welralor.welralor.ui.fragment.createorder.CheckCarDialogFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs in layout order, field by field; if any lookup or cast fails, the exception stops binding
   * there and later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the quoted text names the field in
    // that failure message, so an id renamed in the layout is reported against the field that
    // depends on it.
    view = finder.findRequiredView(source, R.id.tires, "field 'mTires'");
    // castView converts the found View to the declared field type, here the RadioGroup that
    // chooses the tire.
    target.mTires = finder.castView(view, R.id.tires, "field 'mTires'");
    // The description names both the field and the onClick handler, because a missing view would
    // break both.
    view = finder.findRequiredView(source, R.id.qimen, "field 'mQimen' and method 'onClick'");
    target.mQimen = finder.castView(view, R.id.qimen, "field 'mQimen'");
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been handled, so a fast double tap does not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Every clickable view forwards itself, so the dialog's onClick tells the buttons apart
          // only by v.getId().
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.huawen, "field 'mHuawen' and method 'onClick'");
    target.mHuawen = finder.castView(view, R.id.huawen, "field 'mHuawen'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shangkou, "field 'mShangkou' and method 'onClick'");
    target.mShangkou = finder.castView(view, R.id.shangkou, "field 'mShangkou'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.moshun, "field 'mMoshun' and method 'onClick'");
    target.mMoshun = finder.castView(view, R.id.moshun, "field 'mMoshun'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zhidongpian, "field 'mZhidongpian' and method 'onClick'");
    target.mZhidongpian = finder.castView(view, R.id.zhidongpian, "field 'mZhidongpian'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zhidongpan, "field 'mZhidongpan' and method 'onClick'");
    target.mZhidongpan = finder.castView(view, R.id.zhidongpan, "field 'mZhidongpan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.jiyou, "field 'mJiyou' and method 'onClick'");
    target.mJiyou = finder.castView(view, R.id.jiyou, "field 'mJiyou'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fangxiang, "field 'mFangxiang' and method 'onClick'");
    target.mFangxiang = finder.castView(view, R.id.fangxiang, "field 'mFangxiang'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lengqueye, "field 'mLengqueye' and method 'onClick'");
    target.mLengqueye = finder.castView(view, R.id.lengqueye, "field 'mLengqueye'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zhidongye, "field 'mZhidongye' and method 'onClick'");
    target.mZhidongye = finder.castView(view, R.id.zhidongye, "field 'mZhidongye'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.xudianchi, "field 'mXudianchi' and method 'onClick'");
    target.mXudianchi = finder.castView(view, R.id.xudianchi, "field 'mXudianchi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bolishui, "field 'mBolishui' and method 'onClick'");
    target.mBolishui = finder.castView(view, R.id.bolishui, "field 'mBolishui'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The fuel label and seek bar get no click listener here; the dialog registers itself as the
    // seek bar's change listener after binding.
    view = finder.findRequiredView(source, R.id.progressValue, "field 'mProgressValue'");
    target.mProgressValue = finder.castView(view, R.id.progressValue, "field 'mProgressValue'");
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.progress, "field 'mProgress'");
    // The six photo buttons share onClick too; the dialog maps each id to a camera request code
    // from 0 to 5.
    view = finder.findRequiredView(source, R.id.addPhoto1, "field 'mAddPhoto1' and method 'onClick'");
    target.mAddPhoto1 = finder.castView(view, R.id.addPhoto1, "field 'mAddPhoto1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.addPhoto2, "field 'mAddPhoto2' and method 'onClick'");
    target.mAddPhoto2 = finder.castView(view, R.id.addPhoto2, "field 'mAddPhoto2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.addPhoto3, "field 'mAddPhoto3' and method 'onClick'");
    target.mAddPhoto3 = finder.castView(view, R.id.addPhoto3, "field 'mAddPhoto3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.addPhoto4, "field 'mAddPhoto4' and method 'onClick'");
    target.mAddPhoto4 = finder.castView(view, R.id.addPhoto4, "field 'mAddPhoto4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.addPhoto5, "field 'mAddPhoto5' and method 'onClick'");
    target.mAddPhoto5 = finder.castView(view, R.id.addPhoto5, "field 'mAddPhoto5'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.addPhoto6, "field 'mAddPhoto6' and method 'onClick'");
    target.mAddPhoto6 = finder.castView(view, R.id.addPhoto6, "field 'mAddPhoto6'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The issues grid is bound without a listener; its chips are inflated and added by the dialog
    // after binding, so none of them pass through this binder.
    view = finder.findRequiredView(source, R.id.issues, "field 'mIssues'");
    target.mIssues = finder.castView(view, R.id.issues, "field 'mIssues'");
    view = finder.findRequiredView(source, R.id.description, "field 'mDescription'");
    target.mDescription = finder.castView(view, R.id.description, "field 'mDescription'");
    // Save is the last clickable view bound, which starts compressing the photos and submitting
    // the request in the dialog.
    view = finder.findRequiredView(source, R.id.save, "field 'mSave' and method 'onClick'");
    target.mSave = finder.castView(view, R.id.save, "field 'mSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the fields; the listeners stay attached to the views, which are themselves kept by
   * the dialog's reused root.
   */
  @Override public void unbind(T target) {
    // Nulling every bound field in the same set as bind keeps the two methods symmetric; a field
    // added to bind must also be added here.
    target.mTires = null;
    target.mQimen = null;
    target.mHuawen = null;
    target.mShangkou = null;
    target.mMoshun = null;
    target.mZhidongpian = null;
    target.mZhidongpan = null;
    target.mJiyou = null;
    target.mFangxiang = null;
    target.mLengqueye = null;
    target.mZhidongye = null;
    target.mXudianchi = null;
    target.mBolishui = null;
    target.mProgressValue = null;
    target.mProgress = null;
    target.mAddPhoto1 = null;
    target.mAddPhoto2 = null;
    target.mAddPhoto3 = null;
    target.mAddPhoto4 = null;
    target.mAddPhoto5 = null;
    target.mAddPhoto6 = null;
    target.mIssues = null;
    target.mDescription = null;
    target.mSave = null;
  }
}
