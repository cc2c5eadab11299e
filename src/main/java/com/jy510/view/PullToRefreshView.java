/*
 * Vertical LinearLayout that puts an inflated refresh header above its content, hidden by a
 * negative top margin equal to the header's height. Once the content cannot scroll up, a downward
 * move past touch slop is intercepted and moves the header by half the finger distance. Releasing
 * with the header fully shown enters REFRESHING and calls the listener; otherwise the header hides
 * again. While refreshing, touches are swallowed until onHeaderRefreshComplete resets the header.
 */
package com.jy510.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jy510.house.R;

/**
 * 下拉刷新容器。布局里的第一个子视图（列表或ScrollView）滚到顶部后继续下拉，
 * 顶部的刷新头随之拉出；拉出整个刷新头后松开即刷新，刷新完成后由onHeaderRefreshComplete收起。
 */
public class PullToRefreshView extends LinearLayout {

	private static final int PULL_TO_REFRESH = 2;
	private static final int RELEASE_TO_REFRESH = 3;
	private static final int REFRESHING = 4;

	private View headerView;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView textView;
	private TextView updatedAtView;
	private int headerHeight;
	private int headerState = PULL_TO_REFRESH;
	private int downY;
	private int touchSlop;
	private View contentView;
	private OnHeaderRefreshListener headerRefreshListener;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		headerView = LayoutInflater.from(context).inflate(R.layout.refresh_header, this, false);
		arrowImage = (ImageView) headerView.findViewById(R.id.pull_to_refresh_image);
		progressBar = (ProgressBar) headerView.findViewById(R.id.pull_to_refresh_progress);
		textView = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
		updatedAtView = (TextView) headerView.findViewById(R.id.pull_to_refresh_updated_at);

		// 刷新头平时用负的上边距藏在顶部之外
		headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// Measuring unconstrained before attach gives the header's natural height, which sets both
		// its height and how far it is hidden.
		headerHeight = headerView.getMeasuredHeight();
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		params.topMargin = -headerHeight;
		// Added at index 0 in the constructor, so inflated children come after it and the content
		// is child 1.
		addView(headerView, 0, params);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// With no inflated child, contentView stays null and isContentAtTop always reports true.
		if (getChildCount() > 1) {
			contentView = getChildAt(1);
		}
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		this.headerRefreshListener = listener;
	}

	public void setLastUpdated(CharSequence lastUpdated) {
		updatedAtView.setText(lastUpdated);
	}

	/**
	 * 刷新完成，收起刷新头
	 */
	public void onHeaderRefreshComplete() {
		setHeaderTopMargin(-headerHeight);
		arrowImage.setVisibility(View.VISIBLE);
		arrowImage.setRotation(0);
		progressBar.setVisibility(View.GONE);
		textView.setText(R.string.pull_to_refresh_pull_label);
		headerState = PULL_TO_REFRESH;
	}

	private boolean isContentAtTop() {
		return contentView == null || !contentView.canScrollVertically(-1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		// Raw screen Y keeps downY and later positions in one coordinate space across intercept
		// and touch handling.
		int y = (int) e.getRawY();
		switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = y;
				break;
			case MotionEvent.ACTION_MOVE:
				// Only a downward pull counts; upward moves and moves within touch slop stay with
				// the content.
				if (headerState != REFRESHING && y - downY > touchSlop && isContentAtTop()) {
					return true;
				}
				break;
			default:
				break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While refreshing, every event is consumed and ignored, so the header cannot be pulled or
		// released again.
		if (headerState == REFRESHING) {
			return true;
		}
		int y = (int) event.getRawY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = y;
				break;
			case MotionEvent.ACTION_MOVE:
				pullHeader(y - downY);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// A margin of 0 or more means the whole header was visible at release.
				if (getHeaderTopMargin() >= 0) {
					startHeaderRefresh();
				} else {
					setHeaderTopMargin(-headerHeight);
				}
				break;
			default:
				break;
		}
		return true;
	}

	// 拉出的距离为手指移动距离的一半
	private void pullHeader(int distance) {
		// Example: with a 60 px header, a 90 px pull gives −60 + 45 = −15, still pull state; 120
		// px gives 0, release state. Upward moves clamp at −60.
		int topMargin = -headerHeight + distance / 2;
		if (topMargin < -headerHeight) {
			topMargin = -headerHeight;
		}
		setHeaderTopMargin(topMargin);
		// Text and arrow change only when the state flips, not on every move.
		if (topMargin >= 0 && headerState != RELEASE_TO_REFRESH) {
			textView.setText(R.string.pull_to_refresh_release_label);
			arrowImage.setRotation(180);
			headerState = RELEASE_TO_REFRESH;
		} else if (topMargin < 0 && headerState != PULL_TO_REFRESH) {
			textView.setText(R.string.pull_to_refresh_pull_label);
			arrowImage.setRotation(0);
			headerState = PULL_TO_REFRESH;
		}
	}

	private void startHeaderRefresh() {
		headerState = REFRESHING;
		// Margin 0 keeps the header fully visible for the whole refresh.
		setHeaderTopMargin(0);
		arrowImage.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		textView.setText(R.string.pull_to_refresh_refreshing_label);
		if (headerRefreshListener != null) {
			headerRefreshListener.onHeaderRefresh(this);
		}
	}

	private int getHeaderTopMargin() {
		// The cast holds because the header was added with LinearLayout.LayoutParams.
		return ((LayoutParams) headerView.getLayoutParams()).topMargin;
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		params.topMargin = topMargin;
		headerView.setLayoutParams(params);
	}

	/**
	 * 下拉刷新监听
	 */
	public interface OnHeaderRefreshListener {
		public void onHeaderRefresh(PullToRefreshView view);
	}
}
