/*
 * Touch moves drive the header row's height through setHeaderHeight, which also picks the arrow,
 * spinner and hint text; releasing past the header content's height starts a refresh. The
 * mPullRefreshing and mPullLoading flags block repeat requests until the owner calls stopRefresh
 * or stopLoadMore after handling its listener call.
 */
package net.ixvazo.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import net.ixvazo.boss.R;

/**
 * ListView with a pull-to-refresh header (row 0) and a load-more footer. Pulling the header down
 * past its height and letting go calls onRefresh; a tap on the footer calls onLoadMore.
 */
public class XListView extends ListView {

	// the header follows the finger at this fraction of the pull
	private static final float OFFSET_RADIO = 1.8f;

	private IXListViewListener mListViewListener;
	/**
	 * -1 marks that no earlier touch Y is known, so the next move counts as a zero distance.
	 */
	private float mLastY = -1;

	private View mHeaderView;
	private View mHeaderContent;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	private View mHeaderArrow;
	private View mHeaderProgress;
	/**
	 * Threshold read from the header content's layout params; pulling the header past it arms a
	 * refresh.
	 */
	private int mHeaderHeight;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;

	private View mFooterContent;
	private TextView mFooterHint;
	private View mFooterProgress;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		mHeaderView = inflater.inflate(R.layout.xlistview_header, null);
		// Height 0 keeps the header collapsed until the user pulls.
		mHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		mHeaderContent = mHeaderView.findViewById(R.id.xlistview_header_content);
		mHeaderHint = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
		mHeaderArrow = mHeaderView.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgress = mHeaderView.findViewById(R.id.xlistview_header_progressbar);
		mHeaderHeight = mHeaderContent.getLayoutParams().height;
		// An unselectable header at list position 0, so item positions in click callbacks start at
		// 1.
		addHeaderView(mHeaderView, null, false);

		View footerView = inflater.inflate(R.layout.xlistview_footer, null);
		mFooterContent = footerView.findViewById(R.id.xlistview_footer_content);
		mFooterHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterProgress = footerView.findViewById(R.id.xlistview_footer_progressbar);
		mFooterContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignored while disabled or already loading; the flag stays set until stopLoadMore
				// or setPullLoadEnable clears it.
				if (mEnablePullLoad && !mPullLoading) {
					mPullLoading = true;
					mFooterProgress.setVisibility(View.VISIBLE);
					mFooterHint.setVisibility(View.INVISIBLE);
					if (mListViewListener != null) {
						mListViewListener.onLoadMore();
					}
				}
			}
		});
		addFooterView(footerView, null, false);
		// Starts as GONE, so the footer takes no space until the owner enables it.
		setPullLoadEnable(false);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		// Only the content is hidden; the header row keeps whatever height it had.
		mHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		// Also cancels any load in progress and resets the footer to show its hint.
		mPullLoading = false;
		mFooterContent.setVisibility(enable ? View.VISIBLE : View.GONE);
		mFooterProgress.setVisibility(View.INVISIBLE);
		mFooterHint.setVisibility(View.VISIBLE);
	}

	public void stopRefresh() {
		// Does nothing unless a refresh is running; otherwise collapses the header.
		if (mPullRefreshing) {
			mPullRefreshing = false;
			setHeaderHeight(0);
		}
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterProgress.setVisibility(View.INVISIBLE);
			mFooterHint.setVisibility(View.VISIBLE);
		}
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText(time);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListViewListener = listener;
	}

	private void setHeaderHeight(int height) {
		// A negative height from an upward pull clamps to 0, while ready is judged on the
		// unclamped value.
		mHeaderView.getLayoutParams().height = Math.max(height, 0);
		mHeaderView.requestLayout();
		boolean ready = height > mHeaderHeight;
		// While refreshing, the spinner replaces the arrow and the hint says loading; otherwise
		// the hint says ready above mHeaderHeight and normal at or below it.
		mHeaderArrow.setVisibility(mPullRefreshing ? View.INVISIBLE : View.VISIBLE);
		mHeaderProgress.setVisibility(mPullRefreshing ? View.VISIBLE : View.INVISIBLE);
		mHeaderHint.setText(mPullRefreshing ? R.string.xlistview_header_hint_loading
				: ready ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Read before the switch, so the release branch sees the height left by the last move.
		int visibleHeight = mHeaderView.getLayoutParams().height;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// The header grows by the finger's move divided by OFFSET_RADIO: a 90 px downward move
			// adds 50 px.
			float deltaY = mLastY == -1 ? 0 : ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Only when the list is at its top, and only while the header shows or the finger
			// moves down, so an upward move shrinks an open header but never opens one.
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& (visibleHeight > 0 || deltaY > 0)) {
				setHeaderHeight(visibleHeight + (int) (deltaY / OFFSET_RADIO));
			}
			break;
		// Up, cancel and any other action end the gesture.
		default:
			mLastY = -1;
			// With mHeaderHeight at 60, a header left at 75 starts a refresh and snaps back to 60;
			// a header left at 40 collapses to 0.
			if (mEnablePullRefresh && !mPullRefreshing && visibleHeight > mHeaderHeight) {
				mPullRefreshing = true;
				setHeaderHeight(mHeaderHeight);
				if (mListViewListener != null) {
					mListViewListener.onRefresh();
				}
			} else if (!mPullRefreshing) {
				// During a refresh the header stays open until stopRefresh.
				setHeaderHeight(0);
			}
			break;
		}
		// Passing every event on keeps normal scrolling and item clicks working.
		return super.onTouchEvent(ev);
	}

	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
