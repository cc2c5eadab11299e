/*
 * Checks the scroll offset of an OnlyScrollView every 5 ms until it stops changing. Once it has
 * settled, the handler loads more if the bottom is reached and no loading task is pending, then
 * calls onScrollStopped.
 */
package com.jy510.view;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		OnlyScrollView scrollView = (OnlyScrollView) msg.obj;
		int scrollY = scrollView.getScrollY();

		//此时的距离和记录下的距离不相等，在隔5毫秒给handler发送消息
		if (scrollY == OnlyScrollView.lastScrollY) {

			// The bottom counts as reached when offset plus viewport covers the content, e.g. 1200
			// + 800 >= 2000.
			if (scrollY + OnlyScrollView.scrollViewHeight >= OnlyScrollView.scrollLayout.getHeight()) {
				//加载更多
				if (OnlyScrollView.loadingTasks.isEmpty())
					scrollView.loadMore();
			}
			//处理scrollview停止
			scrollView.onScrollStopped();
		} else {

			OnlyScrollView.lastScrollY = scrollY;
			Message msg2 = new Message();
			msg2.obj = scrollView;
			//5毫秒后触发
			OnlyScrollView.handler.sendMessageDelayed(msg2, 5);

		}
	}
}
