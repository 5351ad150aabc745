/*
 * Shows a checkout dialog where the user settles an order by cash, prepaid VIP card, full credit
 * or part credit, then fills the order request and submits it. show must be called first. It
 * stores the request, an optional order id, the car check, the photos and the listener, which
 * onDialogContentCreated reads to fill in the totals and, when a phone number is set, to load
 * prepaid cards. Tab changes only switch the visible section. Confirm validates the checked tab,
 * writes the payment fields onto the shared request, and either sends it online (uploading the car
 * check first when present) or saves it locally when offline.
 */
package com.welralor.welralor.ui.fragment.createorder;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welralor.welralor.R;
import com.welralor.welralor.model.SharedConstants;
import com.welralor.welralor.model.generic.OnCheckoutListener;
import com.welralor.welralor.model.request.CheckCarRequest;
import com.welralor.welralor.model.request.OrderRequest;
import com.welralor.welralor.model.response.OrderCheckoutResponse;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.model.response.VIPCardResponse;
import com.welralor.welralor.ui.adapter.ConstantSpinnerDropdownListAdapter;
import com.welralor.welralor.ui.fragment.BaseDialogFragment;
import com.welralor.welralor.util.AccountUtils;
import com.welralor.welralor.util.LogUtils;
import com.welralor.welralor.util.NetworkUtils;
import com.welralor.welralor.util.task.TaskFragment;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * One instance serves as the credit-amount text watcher, the confirm click listener, the receiver
 * of the online result and the card spinner's selection listener.
 */
public class OrderCheckoutConfirmDialogFragment extends BaseDialogFragment implements TextWatcher, View.OnClickListener,
		TaskFragment.OnTaskCompleteListener<ResponseWrapper<OrderCheckoutResponse>>,
		AdapterView.OnItemSelectedListener {

	/**
	 * These fields stay null until ButterKnife.bind runs in onDialogContentCreated. They are
	 * package-private so the generated binder can assign them.
	 */
	@Bind(R.id.orderTotal)
	TextView mOrderTotal;

	@Bind(R.id.cashContainer)
	LinearLayout mCashContainer;

	@Bind(R.id.cashTotal)
	TextView mCashTotal;
	@Bind(R.id.vipCardContainer)
	LinearLayout mVIPCardContainer;
	@Bind(R.id.noVipCard)
	TextView mNoVipCard;
	@Bind(R.id.vipCards)
	Spinner mVIPCards;
	@Bind(R.id.vipCardDetail)
	TextView mVIPCardDetail;
	@Bind(R.id.vipCardNotEnough)
	LinearLayout mVIPCardNotEnough;
	@Bind(R.id.existCash)
	EditText mExistCash;
	@Bind(R.id.existCashDetail)
	TextView mExistCashDetail;
	@Bind(R.id.allCreditContainer)
	LinearLayout mAllCreditContainer;
	@Bind(R.id.allCreditAmount)
	TextView mAllCreditAmount;
	@Bind(R.id.remark)
	Spinner mRemark;
	@Bind(R.id.partCreditContainer)
	LinearLayout mPartCreditContainer;
	@Bind(R.id.creditAmount)
	EditText mCreditAmount;
	@Bind(R.id.creditAmountDetail)
	TextView mCreditAmountDetail;
	@Bind(R.id.partCreditRemark)
	Spinner mPartCreditRemark;
	@Bind(R.id.confirm)
	Button mConfirm;
	/**
	 * show stores the caller's own request object, so the payment fields written on confirm change
	 * that object too.
	 */
	private OrderRequest mRequest;
	/**
	 * When null, confirm creates the order through orderCheckout; otherwise it edits the order
	 * with this id through editWork.
	 */
	private Long mOrderId;
	private CheckCarRequest mCheckCarRequest;
	/**
	 * Both the car check and the photos must be non-null for the online path to upload a check.
	 * The array is read at indexes 0 to 5, so it needs six entries, and any entry may be null.
	 */
	private File[] mPhotos;
	private OnCheckoutListener mListener;
	private boolean mIsCredit;

	/**
	 * This relies on show having set mRequest, since mRequest.price is read directly for the three
	 * total labels.
	 */
	@Override protected void onDialogContentCreated( View view ) {
		ButterKnife.bind( this, view );
		setNoTitle( true );
		setNoTabs( false );
		newTab( R.id.tabCash, R.string.tab_checkout_cash );
		newTab( R.id.tabVIPCard, R.string.tab_checkout_vip_card );
		newTab( R.id.tabAllCredit, R.string.tab_checkout_all_credit );
		newTab( R.id.tabPartCredit, R.string.tab_checkout_part_credit );
		mOrderTotal.setText( getString( R.string.label_order_total, mRequest.price ) );
		mCashTotal.setText( getString( R.string.label_order_cash_total, mRequest.price ) );
		mAllCreditAmount.setText( getString( R.string.label_all_credit_amount, mRequest.price ) );
		mRemark.setAdapter( new ConstantSpinnerDropdownListAdapter( getContext(), R.array.credit_remarks ) );
		mPartCreditRemark.setAdapter( new ConstantSpinnerDropdownListAdapter( getContext(), R.array.credit_remarks ) );
		// Runs the watcher once by hand so the part-credit detail is filled before any typing.
		// Empty text parses as zero, so with a price of 100 the detail shows 0 credited and 100
		// left. The listener is added only afterwards.
		onTextChanged( mCreditAmount.getText(), 0, mCreditAmount.getText().length(),
				mCreditAmount.getText().length() );
		mCreditAmount.addTextChangedListener( this );
		mConfirm.setOnClickListener( this );
		mVIPCards.setOnItemSelectedListener( this );
		// Cards are loaded only when a phone number is set. Otherwise the spinner has no adapter,
		// and the VIP tab fails validation because nothing is selected.
		if ( !TextUtils.isEmpty( mRequest.phone ) ) {
			TaskFragment.startTask( getActivity(), mWelraLorWebService.vipCards( mRequest.phone, VIPCardResponse.TYPE_PREPAID ),
					( ResponseWrapper<List<VIPCardResponse>> response ) -> {
						mVIPCards.setAdapter( new ConstantSpinnerDropdownListAdapter( response.data ) );
						// An empty card list swaps the spinner for the no-card text.
						if ( mVIPCards.getAdapter().getCount() == 0 ) {
							mNoVipCard.setVisibility( View.VISIBLE );
							mVIPCards.setVisibility( View.GONE );
						}
					}, mDefaultTaskErrorHandler, true, mDefaultSessionExpireFilter, mDefaultErrorOccurFilter );
		}
	}

	@Override protected View onCreateDialogContent( LayoutInflater inflater, ViewGroup container,
													Bundle savedInstanceState ) {
		return inflater.inflate( R.layout.dialog_order_checkout_confirm, container, false );
	}

	/**
	 * The fields are stored before super.show so they are in place when the dialog's content is
	 * created.
	 */
	public void show( FragmentManager manager, String tag, OrderRequest request, Long orderId,
					  CheckCarRequest checkCarRequest, File[] photos, OnCheckoutListener listener ) {
		mOrderId = orderId;
		mRequest = request;
		mCheckCarRequest = checkCarRequest;
		mPhotos = photos;
		mListener = listener;
		super.show( manager, tag );
	}

	/**
	 * Each known tab makes exactly one of the four sections visible. Any other id leaves
	 * visibility unchanged.
	 */
	@Override protected void onTabChecked( int tabId ) {
		switch ( tabId ) {
			case R.id.tabAllCredit:
				mCashContainer.setVisibility( View.GONE );
				mVIPCardContainer.setVisibility( View.GONE );
				mAllCreditContainer.setVisibility( View.VISIBLE );
				mPartCreditContainer.setVisibility( View.GONE );
				break;
			case R.id.tabCash:
				mCashContainer.setVisibility( View.VISIBLE );
				mVIPCardContainer.setVisibility( View.GONE );
				mAllCreditContainer.setVisibility( View.GONE );
				mPartCreditContainer.setVisibility( View.GONE );
				break;
			case R.id.tabPartCredit:
				mCashContainer.setVisibility( View.GONE );
				mVIPCardContainer.setVisibility( View.GONE );
				mAllCreditContainer.setVisibility( View.GONE );
				mPartCreditContainer.setVisibility( View.VISIBLE );
				break;
			case R.id.tabVIPCard:
				mCashContainer.setVisibility( View.GONE );
				mVIPCardContainer.setVisibility( View.VISIBLE );
				mAllCreditContainer.setVisibility( View.GONE );
				mPartCreditContainer.setVisibility( View.GONE );
				break;
		}
	}

	@Override public void beforeTextChanged( CharSequence s, int start, int count, int after ) {

	}

	/**
	 * Parses the whole current text and treats any parse failure, such as empty text or "-", as
	 * zero. With a price of 100, typing "30" shows 30 and 70, while "150" shows 150 and 0.
	 */
	@Override public void onTextChanged( CharSequence s, int start, int before, int count ) {
		try {
			invalidatePartCreditAmountDetail( new BigDecimal( s.toString() ) );
		} catch ( Exception e ) {
			invalidatePartCreditAmountDetail( BigDecimal.ZERO );
		}
	}

	private void invalidatePartCreditAmountDetail( BigDecimal creditAmount ) {
		// The remaining amount is clamped at zero by max, so credit above the price never shows a
		// negative remainder.
		mCreditAmountDetail.setText( getString( R.string.label_part_credit_amount_detail, creditAmount,
				mRequest.price.subtract( creditAmount ).max( BigDecimal.ZERO ) ) );
	}

	@Override public void afterTextChanged( Editable s ) {

	}

	@Override public void onClick( View v ) {
		switch ( v.getId() ) {
			case R.id.confirm:
				if ( validateInput() ) {
					// A refused attempt may have set another payment's fields, so each confirm
					// starts from none.
					mRequest.prepaidCardId = 0;
					mRequest.prePaidCardAmount = BigDecimal.ZERO;
					mRequest.givingCreditAmount = BigDecimal.ZERO;
					mRequest.comment = null;
					// Each branch sets the status and the payment fields for its tab. A tab id
					// outside the four leaves the status as it was.
					switch ( getCheckedTabId() ) {
						case R.id.tabAllCredit:
							mIsCredit = true;
							mRequest.givingCreditAmount = mRequest.price;
							mRequest.status = SharedConstants.ORDER_STATUS_CREDIT;
							// Position 0 counts as no remark; mRequest.comment then stays null.
							if ( mRemark.getSelectedItemPosition() != 0 ) {
								mRequest.comment = mRemark.getSelectedItem().toString();
							}
							break;
						case R.id.tabCash:
							mIsCredit = false;
							mRequest.status = SharedConstants.ORDER_STATUS_NORMAL;
							break;
						case R.id.tabPartCredit:
							mIsCredit = true;
							try {
								// validateInput has already accepted this text, so here it parses
								// to an amount above zero and no greater than the price.
								mRequest.givingCreditAmount = new BigDecimal( mCreditAmount.getText().toString() );
							} catch ( Exception e ) {
								mRequest.givingCreditAmount = BigDecimal.ZERO;
							}
							mRequest.status = SharedConstants.ORDER_STATUS_CREDIT;
							if ( mPartCreditRemark.getSelectedItemPosition() != 0 ) {
								mRequest.comment = mPartCreditRemark.getSelectedItem().toString();
							}
							break;
						case R.id.tabVIPCard:
							mIsCredit = false;
							// validateInput has checked that a card is selected, so vipCard is not
							// null here.
							VIPCardResponse vipCard = (VIPCardResponse)mVIPCards.getSelectedItem();
							mRequest.prepaidCardId = vipCard.id;
							// The card pays at most the order price. With a price of 100, a
							// balance of 150 pays 100 and a balance of 80 pays 80; a card with no
							// balance named pays nothing.
							mRequest.prePaidCardAmount = vipCard.exist == null ? BigDecimal.ZERO
									: vipCard.exist.compareTo( mRequest.price ) >= 0 ? mRequest.price : vipCard.exist;
							mRequest.status = SharedConstants.ORDER_STATUS_NORMAL;
							break;
					}
					LogUtils.d( "WelraLor", new Gson().toJson( mRequest ) );
					// Network availability alone decides between submitting online and saving to
					// the local database.
					if ( NetworkUtils.isNetworkAvailable( getContext() ) ) {
						Observable<ResponseWrapper<OrderCheckoutResponse>> requestObservable;
						if ( mCheckCarRequest != null && mPhotos != null ) {
							// upload the car check first, then submit the order with its id
							LogUtils.d( "WelraLor", Arrays.toString( mPhotos ) );
							// Sends six optional photo parts, with null for each missing file. An
							// array with fewer than six entries throws
							// ArrayIndexOutOfBoundsException here.
							requestObservable = mWelraLorWebService.checkCar( mCheckCarRequest,
									mPhotos[ 0 ] != null ? RequestBody
											.create( MediaType.parse( "image/*" ), mPhotos[ 0 ] ) : null,
									mPhotos[ 1 ] != null ? RequestBody
											.create( MediaType.parse( "image/*" ), mPhotos[ 1 ] ) : null,
									mPhotos[ 2 ] != null ? RequestBody
											.create( MediaType.parse( "image/*" ), mPhotos[ 2 ] ) : null,
									mPhotos[ 3 ] != null ? RequestBody
											.create( MediaType.parse( "image/*" ), mPhotos[ 3 ] ) : null,
									mPhotos[ 4 ] != null ? RequestBody
											.create( MediaType.parse( "image/*" ), mPhotos[ 4 ] ) : null,
									mPhotos[ 5 ] != null ? RequestBody
											.create( MediaType.parse( "image/*" ), mPhotos[ 5 ] ) : null )
									.flatMap( response -> {
										// The order call starts only after the check upload
										// returns, carrying the id of the check. A failed upload
										// therefore sends no order.
										mRequest.checkCarId = response.data.id;
										return mOrderId != null ? mWelraLorWebService
												.editWork( mOrderId, mRequest ) :
												mWelraLorWebService.orderCheckout( mRequest );
									} );
						} else if ( mOrderId != null ) {
							requestObservable = mWelraLorWebService.editWork( mOrderId, mRequest );
						} else {
							requestObservable = mWelraLorWebService.orderCheckout( mRequest );
						}
						// Success arrives in onComplete, and failures go to the default error
						// handler.
						TaskFragment.startTask( getActivity(), requestObservable, this, mDefaultTaskErrorHandler,
								true, mDefaultSessionExpireFilter, mDefaultErrorOccurFilter );
					} else {
						// Offline, the order, car check and photos are saved under the current
						// account's name, and the callback receives only a success flag.
						TaskFragment.startTask( getActivity(), mDatabaseAccessor
										.saveOrderWithCheckCar( AccountUtils.getAccount( getContext() ).name, mRequest,
												mCheckCarRequest, mPhotos ),
								( Boolean success ) -> {
									if ( success ) {
										if ( mListener != null ) {
											// The listener gets true and no response here, while
											// onComplete passes false with the server's data.
											mListener.onCheckout( true, null );
										}
										dismiss();
										showMessage( R.string.notification_order_create_success );
									} else {
										showMessage( R.string.notification_order_create_failed );
									}
								}, mDefaultTaskErrorHandler, true );
					}
				}
				break;
		}
	}

	/**
	 * Only the part-credit and VIP tabs are checked, so cash and full credit always pass. With a
	 * price of 100, part credit rejects "0", "120" and "abc" but accepts "40".
	 */
	private boolean validateInput() {
		if ( getCheckedTabId() == R.id.tabPartCredit ) {
			try {
				BigDecimal amount = new BigDecimal( mCreditAmount.getText().toString() );
				// compareTo ignores scale, so "0.00" is rejected like "0", as is a negative amount.
				// BigDecimal.equals would not match it.
				if ( amount.compareTo( BigDecimal.ZERO ) <= 0 ) {
					showMessage( R.string.notification_invalid_credit_amount );
					return false;
				}
				if ( amount.compareTo( mRequest.price ) > 0 ) {
					showMessage( R.string.notification_credit_more_than_price );
					return false;
				}
			} catch ( Exception e ) {
				showMessage( R.string.notification_invalid_credit_amount );
				return false;
			}
		} else if ( getCheckedTabId() == R.id.tabVIPCard ) {
			//check vipCards exist
			if ( mVIPCards.getSelectedItem() == null ) {
				showMessage( R.string.notification_no_vip_card_selected );
				return false;
			}
		}
		return true;
	}

	/**
	 * Reports success, passes the server's order data to the listener, then closes the dialog.
	 */
	@Override
	public void onComplete( ResponseWrapper<OrderCheckoutResponse> result ) {
		showMessage( R.string.notification_order_create_success );
		if ( mListener != null ) {
			mListener.onCheckout( false, result.data );
		}
		dismiss();
	}

	@Override public void onItemSelected( AdapterView<?> parent, View view, int position, long id ) {
		// The item can be null, so the detail line is only updated for a real card. With a price
		// of 100, a balance of 150 shows 50 left after paying, and a balance of 80 shows 20 short;
		// a card with no balance named shows all 100 short.
		VIPCardResponse card = (VIPCardResponse)parent.getItemAtPosition( position );
		if ( card != null ) {
			// The first value is the card's balance as returned, which may be null, and the second
			// is the balance-after-payment text or the shortfall text.
			mVIPCardDetail.setText( getString( R.string.label_card_detail, card.exist,
					card.exist != null && card.exist.compareTo( mRequest.price ) >= 0 ?
							getString( R.string.label_after_pay_card_balance, card.exist.subtract( mRequest.price ) ) :
							getString( R.string.label_card_balance_not_exist,
									card.exist == null ? mRequest.price : mRequest.price.subtract( card.exist ) ) ) );
		}
	}

	/**
	 * When nothing is selected, the previous card detail text stays as it was.
	 */
	@Override public void onNothingSelected( AdapterView<?> parent ) {

	}
}
