/*
 * Shows a paged list of messages of one of four types, fetched 20 per page from the web service,
 * beside a WebView that opens the URL of a tapped message. The tab group picks the type and
 * restarts at page 1, a top pull reloads page 1, and a bottom pull asks for the next page.
 * mCurrentPage, mType and mIsRefresh carry that choice from the listener to load() and on to the
 * callbacks. onComplete replaces or appends the list according to mIsRefresh and allows bottom
 * pulls only while pages remain, and onError takes back a failed page step.
 */
package com.welralor.welralor.ui.fragment.overview;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.model.response.MessageListResponse;
import com.welralor.welralor.model.response.MessageResponse;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.ui.adapter.MessageListAdapter;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.util.task.TaskFragment;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class MessageFragment extends BaseFragement implements SwipyRefreshLayout.OnRefreshListener,
        RadioGroup.OnCheckedChangeListener, TaskFragment.OnTaskCompleteListener<ResponseWrapper<MessageListResponse>>,
        AdapterView.OnItemClickListener, TaskFragment.OnTaskErrorListener {

    /**
     * Type codes sent as the type argument of messages(); the checked tab picks one.
     */
    public static final int TYPE_CAPTURE = 1;

    public static final int TYPE_NOTICE = 2;

    public static final int TYPE_TIPS = 3;

    public static final int TYPE_TENDENCY = 4;

    @Bind(R.id.web)
    WebView mWeb;

    @Bind(R.id.tab)
    RadioGroup mTab;

    @Bind(R.id.list)
    ListView mList;

    @Bind(R.id.pull)
    SwipyRefreshLayout mPull;

    /**
     * Created with the fragment, not the view, so its rows survive a rebuilt view;
     * onActivityCreated checks its count to decide whether to fetch.
     */
    private MessageListAdapter mAdapter = new MessageListAdapter();

    /**
     * Page number starting at 1 sent to the service: a bottom pull raises it, a top pull or a tab
     * change resets it, and a failed bottom pull lowers it again.
     */
    private int mCurrentPage = 1;

    private int mType = TYPE_CAPTURE;

    /**
     * True when the pending request should replace the list, false when it appends the next page;
     * onComplete and onError both read it.
     */
    private boolean mIsRefresh = true;

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, since every line below uses the bound fields.
        ButterKnife.bind(this, view);
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(this);
        mTab.setOnCheckedChangeListener(this);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.setWebViewClient(new WebViewClient());
        mWeb.setBackgroundColor(Color.TRANSPARENT);
        mPull.setOnRefreshListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetches only while the list is empty, so coming back with rows already loaded keeps them
        // and the page state.
        if (mAdapter.getCount() == 0) {
            load(true);
        }
    }

    private void load(boolean showLoadingIndicator) {
        // Requests page mCurrentPage of mType with 20 items per page; this fragment takes both the
        // result and the error, and the flag decides whether a loading indicator is shown.
        TaskFragment.startTask(getActivity(), mWelraLorWebService.messages(mCurrentPage,
                20, mType), this, this, showLoadingIndicator,
                mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Example: with page 2 shown, a bottom pull asks for page 3 in append mode, while a top
        // pull goes back to page 1 in replace mode.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            mIsRefresh = true;
            mCurrentPage = 1;
        } else {
            mIsRefresh = false;
            mCurrentPage += 1;
        }
        // The swipe layout already shows its own spinner, so no extra loading indicator is
        // requested.
        load(false);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id that matches no case leaves type and page as they were, but the reload below still
        // runs.
        switch (checkedId) {
            case R.id.tabCapture:
                mType = TYPE_CAPTURE;
                mCurrentPage = 1;
                mIsRefresh = true;
                break;
            case R.id.tabNotice:
                mType = TYPE_NOTICE;
                mCurrentPage = 1;
                mIsRefresh = true;
                break;
            case R.id.tabTips:
                mType = TYPE_TIPS;
                mCurrentPage = 1;
                mIsRefresh = true;
                break;
            case R.id.tabTendency:
                mType = TYPE_TENDENCY;
                mCurrentPage = 1;
                mIsRefresh = true;
                break;
        }
        load(true);
    }

    @Override
    public void onComplete(ResponseWrapper<MessageListResponse> result) {
        // Stops the spinner whether or not data came back.
        mPull.setRefreshing(false);
        MessageListResponse response = result.data;
        // Null data leaves the rows and the allowed pull directions unchanged.
        if (response != null) {
            if (mIsRefresh) {
                mAdapter.setData(response.messages);
            } else {
                mAdapter.addData(response.messages);
            }
            // Example: currentPage 2 of totalPage 3 allows pulls both ways; on page 3 of 3 only
            // the top pull stays, so no further page is requested.
            mPull.setDirection(response.currentPage < response.totalPage ? SwipyRefreshLayoutDirection.BOTH
                    : SwipyRefreshLayoutDirection.TOP);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast relies on the adapter holding MessageResponse items.
        MessageResponse msg = (MessageResponse) parent.getItemAtPosition(position);
        mWeb.loadUrl(msg.url);
    }

    @Override
    public void onError(Throwable e) {
        // A failed bottom pull gives its page back, so the next one asks for it again.
        if (!mIsRefresh) mCurrentPage--;
        mPull.setRefreshing(false);
        // Runs after the page rollback, handing the error to the shared handler.
        mDefaultTaskErrorHandler.onError(e);
    }

}
