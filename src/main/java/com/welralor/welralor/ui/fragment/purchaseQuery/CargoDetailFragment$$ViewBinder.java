/*
 * Connects a CargoDetailFragment to its inflated layout. bind looks up each required view by
 * resource id through the ButterKnife finder, casts it to the field's declared type and stores it
 * on the target. It also attaches debounced click listeners to the abandon and continue buttons,
 * and both forward to the fragment's single onClick. unbind sets the same view fields back to
 * null, so the fragment holds no views from a layout that is gone. The fields can only be used
 * between a bind call and the matching unbind call.
 */
package com.welralor.welralor.ui.fragment.purchaseQuery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralor.welralor.R;

public class CargoDetailFragment$$ViewBinder<T extends com.welralor.welralor.ui.fragment.purchaseQuery.CargoDetailFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root view handed to ButterKnife.bind by the fragment. Views are looked up in
     * the order written here, and the first missing id throws, which leaves every later field
     * unassigned.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the id is not found under source.
        // The quoted description names the field in that error message.
        view = finder.findRequiredView(source, R.id.orderNumber, "field 'mOrderNumber'");
        // castView converts the found view to the field's declared type, a TextView here, and
        // reports the same id and description if the cast fails.
        target.mOrderNumber = finder.castView(view, R.id.orderNumber, "field 'mOrderNumber'");
        view = finder.findRequiredView(source, R.id.receiptStatus, "field 'mReceiptStatus'");
        target.mReceiptStatus = finder.castView(view, R.id.receiptStatus, "field 'mReceiptStatus'");
        view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
        target.mDate = finder.castView(view, R.id.date, "field 'mDate'");
        view = finder.findRequiredView(source, R.id.worker, "field 'mWorker'");
        target.mWorker = finder.castView(view, R.id.worker, "field 'mWorker'");
        view = finder.findRequiredView(source, R.id.belongTo, "field 'mBelongTo'");
        target.mBelongTo = finder.castView(view, R.id.belongTo, "field 'mBelongTo'");
        view = finder.findRequiredView(source, R.id.receiptNumber, "field 'mReceiptNumber'");
        target.mReceiptNumber = finder.castView(view, R.id.receiptNumber, "field 'mReceiptNumber'");
        view = finder.findRequiredView(source, R.id.receiptProductCount, "field 'mReceiptProductCount'");
        target.mReceiptProductCount = finder.castView(view, R.id.receiptProductCount, "field 'mReceiptProductCount'");
        view = finder.findRequiredView(source, R.id.provider, "field 'mProvider'");
        target.mProvider = finder.castView(view, R.id.provider, "field 'mProvider'");
        view = finder.findRequiredView(source, R.id.contact, "field 'mContact'");
        target.mContact = finder.castView(view, R.id.contact, "field 'mContact'");
        view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
        target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
        view = finder.findRequiredView(source, R.id.productContainer, "field 'mProductContainer'");
        target.mProductContainer = finder.castView(view, R.id.productContainer, "field 'mProductContainer'");
        view = finder.findRequiredView(source, R.id.productPanelContainer, "field 'mProductPanelContainer'");
        target.mProductPanelContainer = finder.castView(view, R.id.productPanelContainer, "field 'mProductPanelContainer'");
        view = finder.findRequiredView(source, R.id.operationRecordContainer, "field 'mOperationRecordContainer'");
        target.mOperationRecordContainer = finder.castView(view, R.id.operationRecordContainer, "field 'mOperationRecordContainer'");
        view = finder.findRequiredView(source, R.id.operationRecordPanelContainer, "field 'mOperationRecordPanelContainer'");
        target.mOperationRecordPanelContainer = finder.castView(view, R.id.operationRecordPanelContainer, "field 'mOperationRecordPanelContainer'");
        view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
        // mContainer is declared as a plain View, so the found view is stored without a cast.
        target.mContainer = view;
        // The description names both the field and onClick because this one view is used for both,
        // so a missing id reports both bindings at once.
        view = finder.findRequiredView(source, R.id.abandon, "field 'mAbandon' and method 'onClick'");
        target.mAbandon = finder.castView(view, R.id.abandon, "field 'mAbandon'");
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being handled, so a quick double tap does not send the abandon request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                // Both buttons route to the same onClick, which tells them apart by view id.
                target.onClick(
                        p0
                );
            }
        });
        // Bound like abandon: field and click listener share one lookup, and a missing id fails
        // for both.
        view = finder.findRequiredView(source, R.id.continueCreate, "field 'mContinueCreate' and method 'onClick'");
        target.mContinueCreate = finder.castView(view, R.id.continueCreate, "field 'mContinueCreate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(
                        p0
                );
            }
        });
        // The operation bar that holds both buttons is typed as a ViewGroup so that the fragment
        // can walk its children.
        view = finder.findRequiredView(source, R.id.operationContainer, "field 'mOperationContainer'");
        target.mOperationContainer = finder.castView(view, R.id.operationContainer, "field 'mOperationContainer'");
    }

    /**
     * Nulls each view field that bind assigned, the two buttons included. The click listeners set
     * in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.mOrderNumber = null;
        target.mReceiptStatus = null;
        target.mDate = null;
        target.mWorker = null;
        target.mBelongTo = null;
        target.mReceiptNumber = null;
        target.mReceiptProductCount = null;
        target.mProvider = null;
        target.mContact = null;
        target.mPhone = null;
        target.mProductContainer = null;
        target.mProductPanelContainer = null;
        target.mOperationRecordContainer = null;
        target.mOperationRecordPanelContainer = null;
        target.mContainer = null;
        target.mAbandon = null;
        target.mContinueCreate = null;
        target.mOperationContainer = null;
    }
}
