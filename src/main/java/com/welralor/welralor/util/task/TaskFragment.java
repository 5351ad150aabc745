/*
 * Runs an RxJava Observable inside a headless, retained fragment. It hands the result or error to
 * listeners only while the fragment is resumed; anything arriving while paused is kept and
 * delivered in onResume. The static startTask adds a new fragment to the activity, records whether
 * a progress dialog is wanted and which filters apply, and then subscribes. A value that fails any
 * filter becomes a TaskDevliverException. After one delivery the fragment removes itself, and the
 * progress dialog's callback or onDestroy can unsubscribe an unfinished task.
 */
package com.welralor.welralor.util.task;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.welralor.welralor.ui.fragment.ProgressDialogFragment;
import com.welralor.welralor.util.LogUtils;
import com.welralor.welralor.webservice.filter.Filter;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TaskFragment<T> extends Fragment {
    private static final String LOG_TAG = "TaskFragment";

    /**
     * Set when a result or error arrives while the fragment is not resumed. Cleared by
     * deliverResult.
     */
    private boolean mHasPendingResult;
    /**
     * Stays true once set, so every onResume shows the dialog again if the child manager no longer
     * holds it.
     */
    private boolean mPendingShowProgress;
    private T mPendingResult;
    /**
     * Only deliverResult reads the pending values, and a non-null mPendingResult wins over
     * mPendingError.
     */
    private Throwable mPendingError;

    private Filter<T>[] mFilters;
    private OnTaskCompleteListener<? super T> mListener;
    private OnTaskErrorListener mErrorListener;
    /**
     * Non-null from subscribing until a delivery. The dialog callback and onDestroy unsubscribe
     * only while it is set.
     */
    private Subscription mTaskSubscription;

    public interface OnTaskCompleteListener<T> {
        void onComplete(T result);
    }

    public interface OnTaskErrorListener {
        void onError(Throwable throwable);
    }

    public static <T> void startTask(FragmentActivity activity, Observable<T> observable,
                                                  OnTaskCompleteListener<? super T> listener,
                                                  OnTaskErrorListener errorListener) {
        startTask(activity, observable, listener, errorListener, false);
    }

    public static <T> void startTask(FragmentActivity activity, Observable<T> observable,
                                                  OnTaskCompleteListener<? super T> listener,
                                                  OnTaskErrorListener errorListener,
                                                  boolean showProgress,
                                                  Filter<T>... filters) {
        TaskFragment<T> fragment = new TaskFragment<>();
        fragment.addTo(activity).showProgress(showProgress)
                .filter(filters)
                .startTask(observable, listener, errorListener);
    }

    public TaskFragment<T> addTo(FragmentActivity activity) {
        // Adds the fragment without a container view. The commit is asynchronous, so the fragment
        // is not yet resumed right after this call.
        activity.getSupportFragmentManager().beginTransaction().add(this, null).commit();
        return this;
    }

    public TaskFragment<T> filter(Filter<T>...filters) {
        mFilters = filters;
        return this;
    }

    public TaskFragment<T> showProgress(boolean showProgress) {
        // Called right after addTo, isResumed is normally false. The request is then stored and
        // the dialog appears in onResume.
        if (showProgress) {
            if (isResumed()) {
                showProgress();
            } else {
                mPendingShowProgress = true;
            }
        }
        return this;
    }

    private void showProgress() {
        ProgressDialogFragment dialogFragment = new ProgressDialogFragment();
        // The tag ties the dialog to this fragment's hash code so onResume can look it up. The
        // callback unsubscribes and removes the fragment only if no result has been delivered yet.
        dialogFragment.show(getChildFragmentManager(), hashCode() + "Progress", () -> {
            if (mTaskSubscription != null) {
                mTaskSubscription.unsubscribe();
                removeSelf();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its subscription and listeners, across configuration changes
        // instead of destroying it.
        setRetainInstance(true);
        setUserVisibleHint(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mHasPendingResult) {
            deliverResult(mPendingResult, mPendingError);
        }
        // A paused fragment keeps its progress dialog; only one the system dropped is shown again.
        if (mPendingShowProgress && null == getChildFragmentManager().findFragmentByTag(hashCode() + "Progress")) {
            showProgress();
        }
    }

    public void startTask(Observable<T> observable,
                          OnTaskCompleteListener<? super T> listener,
                          OnTaskErrorListener errorListener) {
        // Listeners are stored before subscribing, so an early emission still finds them.
        mListener = listener;
        mErrorListener = errorListener;
        // subscribeOn runs the source on the io scheduler. observeOn moves the filtering map and
        // the subscriber to the main thread, so filters and listeners run there.
        mTaskSubscription = observable
                .observeOn(AndroidSchedulers.mainThread())
                .map(t -> {
                    if (filterResult(t)) {
                        return t;
                    } else {
                        // The thrown exception becomes onError and reaches the error listener;
                        // DefaultTaskErrorHandler shows nothing for it.
                        throw new TaskDevliverException("任务被过滤");
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        TaskFragment.this.onError(e);
                    }

                    @Override
                    public void onNext(T t) {
                        TaskFragment.this.onResult(t);
                    }
                });
    }

    protected void onResult(T result) {
        // Listeners are called only while resumed. Otherwise the value waits for onResume.
        if (isResumed()) {
            deliverResult(result, null);
        } else {
            addPendingResult(result);
        }
    }

    protected void onError(Throwable throwable) {
        if (isResumed()) {
            deliverResult(null, throwable);
        } else {
            addPendingError(throwable);
        }
    }

    private boolean filterResult(T result) {
        // A null or empty filter array passes every value. The first filter that returns false
        // rejects it.
        if (mFilters != null) {
            for (Filter<T> filter : mFilters) {
                if (!filter.filter(result)) {
                    return false;
                }
            }
        }
        return true;
    }

    private void addPendingResult(T result) {
        mHasPendingResult = true;
        mPendingResult = result;
    }

    private void addPendingError(Throwable throwable) {
        mHasPendingResult = true;
        mPendingError = throwable;
    }

    private void deliverResult(T result, Throwable throwable) {
        mHasPendingResult = false;
        // A null result goes to the error listener with whatever throwable was given. A listener
        // that is null gets nothing.
        if (result != null) {
            if (mListener != null) {
                mListener.onComplete(result);
            }
        } else if (mErrorListener != null) {
            mErrorListener.onError(throwable);
        }
        // Clearing the subscription marks the task as finished, so the dialog callback and
        // onDestroy no longer unsubscribe.
        mTaskSubscription = null;
        removeSelf();
    }

    private void removeSelf() {
        FragmentActivity activity = getActivity();
        // Without an activity the fragment cannot be removed, and only a warning is logged.
        if (activity != null) {
            activity.getSupportFragmentManager()
                    .beginTransaction().remove(this).commit();
        } else {
            LogUtils.w(LOG_TAG, "尝试移除TaskFragment" + hashCode() + "失败!");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because the instance is retained, onDestroy runs when the activity finishes for good,
        // not on rotation. A running task is unsubscribed and its completion listener is dropped.
        if (mTaskSubscription != null) {
            mTaskSubscription.unsubscribe();
            mListener = null;
        }
    }
}
