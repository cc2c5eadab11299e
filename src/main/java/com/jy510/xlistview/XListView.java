/*
 * Extends ListView with a pull-down header and a pull-up footer driven by onTouchEvent. Each move
 * grows the header container's height or the footer content's bottom margin by the finger travel
 * divided by 1.8 and updates the hints; on release, a header pulled past its content height starts
 * a refresh and a footer margin above 50 px starts loading more, each reported through
 * XListViewListener. The caller ends them with stopRefresh or stopLoadMore; the refreshing and
 * loadingMore flags keep either from starting twice, and noMoreData blocks loading until cleared.
 */
package com.jy510.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jy510.house.R;

/**
 * 带下拉刷新头和加载更多尾的ListView。
 * 列表在顶部时下拉拉出刷新头，拉出高度超过头部内容高度后松开即刷新（onRefresh）；
 * 列表在底部时上拉超过PULL_LOAD_MORE_DELTA后松开，或点击尾部，即加载更多（onLoadMore）。
 * setNoMoreData(true)后尾部显示已全部加载，不再加载更多。
 * 刷新头占第0行，所以数据项的position比在适配器中的位置大1。
 */
public class XListView extends ListView {

	/**
	 * Used by both header and footer; only the footer ever gets STATE_NO_MORE.
	 */
	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_LOADING = 2;
	private static final int STATE_NO_MORE = 3;

	// 上拉超过该距离松开即加载更多
	private static final int PULL_LOAD_MORE_DELTA = 50;
	// 拖动阻尼
	private static final float OFFSET_RATIO = 1.8f;

	/**
	 * -1 means no drag is being tracked; every action other than down or move resets it, and the
	 * next event reseeds it from its raw y.
	 */
	private float lastY = -1;
	private XListViewListener listViewListener;

	// 刷新头：headerContainer的高度即拉出的高度
	private LinearLayout headerView;
	private View headerContainer;
	private ImageView headerArrow;
	private ProgressBar headerProgress;
	private TextView headerHint;
	private TextView headerTime;
	/**
	 * Read from the content's layout params, so it is a pixel size only when the layout gives that
	 * view an explicit height. A header taller than this is ready to refresh, and a running
	 * refresh holds the header at exactly this height.
	 */
	private int headerContentHeight;
	private boolean pullRefreshEnabled = true;
	private boolean refreshing = false;

	// 加载更多尾：footerContent的下边距即上拉的距离
	private View footerView;
	private View footerContent;
	private TextView footerHint;
	private ProgressBar footerProgress;
	private boolean footerAdded = false;
	private boolean noMoreData = false;
	private boolean loadingMore = false;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);

		headerView = new LinearLayout(context);
		headerContainer = inflater.inflate(R.layout.xlistview_header, null);
		headerView.addView(headerContainer, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0));
		View headerContent = headerContainer.findViewById(R.id.xlistview_header_content);
		headerContentHeight = headerContent.getLayoutParams().height;
		headerArrow = (ImageView) headerContainer.findViewById(R.id.xlistview_header_arrow);
		headerProgress = (ProgressBar) headerContainer.findViewById(R.id.xlistview_header_progressbar);
		headerHint = (TextView) headerContainer.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) headerContainer.findViewById(R.id.xlistview_header_time);
		addHeaderView(headerView, null, false);

		footerView = inflater.inflate(R.layout.xlistview_footer, null);
		footerContent = footerView.findViewById(R.id.xlistview_footer_content);
		footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.xlistview_footer_progressbar);
		// A tap on the footer also loads more, under the same guard as a pull.
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 尾部须在setAdapter之前加入，且只加一次
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setListViewListener(XListViewListener listener) {
		this.listViewListener = listener;
	}

	/**
	 * 是否允许下拉刷新
	 */
	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
	}

	/**
	 * true：数据已全部加载，不再加载更多
	 */
	public void setNoMoreData(boolean noMore) {
		noMoreData = noMore;
		setFooterState(noMore ? STATE_NO_MORE : STATE_NORMAL);
	}

	/**
	 * 结束加载更多，尾部显示已全部加载
	 */
	public void onAllLoaded() {
		loadingMore = false;
		noMoreData = true;
		setFooterState(STATE_NO_MORE);
	}

	public void setRefreshTime(String time) {
		headerTime.setText(getContext().getString(R.string.xlistview_header_last_time) + time);
	}

	/**
	 * 刷新完成，收起刷新头
	 */
	public void stopRefresh() {
		// Clearing refreshing before resetHeaderHeight makes the header collapse to 0 instead of
		// staying at the content height; with no refresh running the call does nothing.
		if (refreshing) {
			refreshing = false;
			resetHeaderHeight();
			setHeaderState(STATE_NORMAL);
		}
	}

	/**
	 * 加载更多完成
	 */
	public void stopLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			// The footer returns to the no-more hint if setNoMoreData(true) was called while
			// loading.
			setFooterState(noMoreData ? STATE_NO_MORE : STATE_NORMAL);
		}
	}

	private void startRefresh() {
		refreshing = true;
		setHeaderState(STATE_LOADING);
		if (listViewListener != null) {
			listViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (noMoreData || loadingMore) {
			return;
		}
		loadingMore = true;
		setFooterState(STATE_LOADING);
		if (listViewListener != null) {
			listViewListener.onLoadMore();
		}
	}

	private void setHeaderState(int state) {
		// Loading swaps the arrow for the progress bar; ready turns the arrow 180 degrees, and any
		// other state turns it back.
		headerArrow.setVisibility(state == STATE_LOADING ? View.INVISIBLE : View.VISIBLE);
		headerProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
		headerArrow.setRotation(state == STATE_READY ? 180 : 0);
		if (state == STATE_READY) {
			headerHint.setText(R.string.xlistview_header_hint_ready);
		} else if (state == STATE_LOADING) {
			headerHint.setText(R.string.xlistview_header_hint_loading);
		} else {
			headerHint.setText(R.string.xlistview_header_hint_normal);
		}
	}

	private void setFooterState(int state) {
		footerProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
		footerHint.setVisibility(state == STATE_LOADING ? View.INVISIBLE : View.VISIBLE);
		if (state == STATE_READY) {
			footerHint.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == STATE_NO_MORE) {
			footerHint.setText(R.string.xlistview_footer_hint_no_more);
		} else {
			footerHint.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	private int getHeaderVisibleHeight() {
		return headerContainer.getLayoutParams().height;
	}

	private void setHeaderVisibleHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContainer.getLayoutParams();
		// Clamped at 0: a negative height would be read as MATCH_PARENT or WRAP_CONTENT, whose
		// values are -1 and -2.
		lp.height = Math.max(0, height);
		headerContainer.setLayoutParams(lp);
	}

	private int getFooterBottomMargin() {
		return ((LinearLayout.LayoutParams) footerContent.getLayoutParams()).bottomMargin;
	}

	private void setFooterBottomMargin(int margin) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) footerContent.getLayoutParams();
		lp.bottomMargin = Math.max(0, margin);
		footerContent.setLayoutParams(lp);
	}

	private void updateHeaderHeight(float delta) {
		// The delta is already divided by 1.8 and is truncated here, so a move event with under
		// 1.8 px of finger travel in either direction changes nothing.
		setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
		if (!refreshing) {
			// With a 60-px content height, 61 px shows the ready hint and 60 px the normal one;
			// during a refresh the loading hint is left alone.
			setHeaderState(getHeaderVisibleHeight() > headerContentHeight ? STATE_READY : STATE_NORMAL);
		}
		// Keeps position 0, the header row, at the top while it resizes.
		setSelection(0);
	}

	private void updateFooterHeight(float delta) {
		int margin = getFooterBottomMargin() + (int) delta;
		if (!noMoreData && !loadingMore) {
			setFooterState(margin > PULL_LOAD_MORE_DELTA ? STATE_READY : STATE_NORMAL);
		}
		setFooterBottomMargin(margin);
	}

	// 松开后刷新头缩回：刷新中缩回到内容高度，否则缩回到0
	private void resetHeaderHeight() {
		setHeaderVisibleHeight(refreshing ? headerContentHeight : 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				float deltaY = ev.getRawY() - lastY;
				lastY = ev.getRawY();
				// The header is tried first: with row 0 visible, a downward move, or any move
				// while the header is open, resizes it. Otherwise, when the last position (the
				// footer row) is visible, an upward move or any move while the margin is above 0
				// resizes the footer.
				if (pullRefreshEnabled && getFirstVisiblePosition() == 0
						&& (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
					updateHeaderHeight(deltaY / OFFSET_RATIO);
				} else if (footerAdded && getLastVisiblePosition() == getCount() - 1
						&& (getFooterBottomMargin() > 0 || deltaY < 0)) {
					// Upward travel gives a negative deltaY, so it is negated: one event moving 90
					// px up adds 50 px of margin.
					updateFooterHeight(-deltaY / OFFSET_RATIO);
				}
				break;
			default:
				lastY = -1;
				if (getFirstVisiblePosition() == 0 && getHeaderVisibleHeight() > 0) {
					// startRefresh must run before resetHeaderHeight, so a release that starts a
					// refresh snaps the header to its content height rather than to 0.
					if (pullRefreshEnabled && !refreshing
							&& getHeaderVisibleHeight() > headerContentHeight) {
						startRefresh();
					}
					resetHeaderHeight();
				} else if (footerAdded && getLastVisiblePosition() == getCount() - 1) {
					// A margin of 51 px or more starts loading; either way the margin snaps back
					// to 0 on release.
					if (getFooterBottomMargin() > PULL_LOAD_MORE_DELTA) {
						startLoadMore();
					}
					setFooterBottomMargin(0);
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 下拉刷新、加载更多监听
	 */
	public interface XListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
