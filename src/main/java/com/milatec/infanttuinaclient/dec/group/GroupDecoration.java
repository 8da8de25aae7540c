/*
 * Inserts header views above chosen adapter positions of a LinearLayoutManager list, and thin
 * dividers above every other item. addGroup maps a position to a bean. getItemOffsets reserves
 * either the header's measured height or dividerHeight dp above each item, and onDraw paints the
 * header or a rectangle into that gap. Header views are inflated once per layout id and reused, so
 * each use binds the bean through Helper, then measures and lays out the view before reading its
 * height or drawing it.
 */
package com.milatec.infanttuinaclient.dec.group;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milatec.infanttuinaclient.dec.group.bean.BaseGroupBean;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Description:分组
 */
public class GroupDecoration<T extends BaseGroupBean> extends RecyclerView.ItemDecoration {
	private final Context mContext;
	private final Helper mHelper;
	/**
	 * Keyed by adapter position; adding a bean at the same position replaces the earlier one.
	 */
	private final SparseArray<T> mGroups = new SparseArray<>();
	/**
	 * Keyed by layout id, so groups that share a layout also share one view.
	 */
	private final SparseArray<View> mGroupsView = new SparseArray<>();

	private Paint mDividerPaint;
	/**
	 * Stored in dp and converted to pixels on each use.
	 */
	private int dividerHeight = 0;
	/**
	 * Only the paint's starting color; setDividerColor changes the paint directly.
	 */
	@ColorInt
	private int defaultDividerColor = 0xFFF2F2F2;

	public GroupDecoration(Context context, Helper helper) {
		mContext = context;
		mHelper = helper;
		initPaint();
	}

	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
			throws IllegalStateException {
		super.getItemOffsets(outRect, view, parent, state);
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		if (layoutManager instanceof LinearLayoutManager) {
			int itemPosition = parent.getChildAdapterPosition(view);
			T group = mGroups.get(itemPosition);
			if (null == group) {
				// A position with no group gets a divider gap, which is 0 px by default.
				outRect.top = dp2px(dividerHeight);
			} else {
				View groupView = getGroupView(group.getGroupLayoutId(), parent);
				mHelper.callback(groupView, group);
				groupView = measureView(groupView, parent);
				// getHeight is valid here because measureView has just laid the view out.
				outRect.top = groupView.getHeight();
			}
		} else {
			throw new IllegalStateException("暂不支持" + parent.getLayoutManager().getClass().getName());
		}
	}

	@Override
	public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		super.onDraw(c, parent, state);
		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = parent.getChildAt(i);
			int itemPosition = parent.getChildAdapterPosition(view);
			T group = mGroups.get(itemPosition);
			if (null == group) {
				int left = view.getLeft();
				int right = view.getRight();
				int top = view.getTop();
				// With an item top of 300 and dividerHeight 1 dp at density 3, the rectangle
				// covers y 297 to 300.
				int bottom = top - dp2px(dividerHeight);
				c.drawRect(left, bottom, right, top, mDividerPaint);
			} else {
				c.save();
				// The view is shared per layout id, so the group is bound again before it draws.
				View groupView = getGroupView(group.getGroupLayoutId(), parent);
				mHelper.callback(groupView, group);
				groupView = measureView(groupView, parent);
				// With an item top of 300 and a header measured height of 120, the header draws
				// from y 180 to 300, the gap reserved by getItemOffsets. save and restore undo the
				// shift before the next child.
				c.translate(0, view.getTop() - groupView.getMeasuredHeight());
				groupView.draw(c);
				c.restore();
			}
		}
	}

	private void initPaint() {
		mDividerPaint = new Paint();
		mDividerPaint.setAntiAlias(true);
		mDividerPaint.setColor(defaultDividerColor);
	}

	public GroupDecoration addGroup(int position, T group) {
		mGroups.put(position, group);
		return this;
	}

	public GroupDecoration setDividerHeight(int dividerHeight) {
		this.dividerHeight = dividerHeight;
		return this;
	}

	public GroupDecoration setDividerColor(@ColorInt int dividerColor) {
		this.mDividerPaint.setColor(dividerColor);
		return this;
	}

	/**
	 * Clearing the view cache as well means headers are inflated again on their next use.
	 */
	public GroupDecoration clearGroup() {
		mGroups.clear();
		mGroupsView.clear();
		return this;
	}

	private int dp2px(int dp) {
		return AutoSizeUtils.dp2px(mContext, dp);
	}

	/**
	 * The method declares its own T, independent of the decoration's T.
	 */
	public interface Helper {
		<T extends BaseGroupBean> void callback(View groupView, T group);
	}

	private View getGroupView(@LayoutRes int groupLayoutId, ViewGroup parent) {
		View groupView;
		if (mGroupsView.indexOfKey(groupLayoutId) < 0) {
			groupView = LayoutInflater.from(mContext).inflate(groupLayoutId, parent, false);
			mGroupsView.put(groupLayoutId, groupView);
		} else {
			groupView = mGroupsView.get(groupLayoutId);
		}
		return groupView;
	}

	/**
	 * Width is the parent's width less its horizontal padding, resolved against lp.width. A
	 * positive lp.height is applied exactly, while wrap_content, match_parent or 0 measure without
	 * a limit, so the header takes its content height. Laying the view out at 0,0 lets onDraw
	 * place it by translating the canvas.
	 */
	private View measureView(View groupView, ViewGroup parent) {
		ViewGroup.LayoutParams lp = groupView.getLayoutParams();
		// A view without layout params gets wrap_content on both axes so that lp.width and
		// lp.height can be read.
		if (null == lp) {
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			groupView.setLayoutParams(lp);
		}
		int widthSpec = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
				parent.getPaddingLeft() + parent.getPaddingRight(), lp.width);
		int heightSpec;
		if (lp.height > 0) {
			heightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
		} else {
			heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		}
		groupView.measure(widthSpec, heightSpec);
		groupView.layout(0, 0, groupView.getMeasuredWidth(), groupView.getMeasuredHeight());
		return groupView;
	}
}
