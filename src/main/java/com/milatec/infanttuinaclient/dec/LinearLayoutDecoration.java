/*
 * Draws flat dividers between the items of a RecyclerView laid out by a LinearLayoutManager, in
 * either orientation, with all sizes in pixels. getItemOffsets reserves a gap before each item,
 * plus one after the last item when the tail line is on. onDraw then paints a rectangle into that
 * same gap, so both apply the same startItem, head and tail rules. The orientation is read from
 * the layout manager on each call, and any other manager throws IllegalArgumentException.
 */
package com.milatec.infanttuinaclient.dec;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * linearlayoutmanager分割线（px版本）
 */
public class LinearLayoutDecoration extends RecyclerView.ItemDecoration {

	/**
	 * Set from the layout manager at the start of each getItemOffsets and onDraw call.
	 */
	private int orientation;

	/**
	 * 分割线左右两侧宽度
	 */
	private int widthOffset = 0;

	/**
	 * 分割线左边宽度
	 */
	private int leftOffset = 0;

	/**
	 * 分割线右边宽度
	 */
	private int rightOffset = 0;

	/**
	 * 分割线
	 */
	private Paint mPaint;

	/**
	 * 分割线颜色
	 */
	private int dividerColor = 0xFFF2F2F2;

	/**
	 * 分割线高度
	 */
	private int dividerHeight = 0;

	/**
	 * 是否有末尾分割线
	 */
	private boolean isButtcockLine = false;

	/**
	 * 末尾分割线宽度
	 */
	private int buttcockLineWidth = -1;

	/**
	 * 顶部分割线宽度
	 */
	private int headLineWidth = -1;

	/**
	 * 从哪个位置有线，默认是0
	 */
	private int startItem = 0;

	/**
	 * With a divider height of 0 no gap is reserved and nothing is visible until setDividerHeight
	 * is called.
	 */
	public LinearLayoutDecoration() {
		init(0, 0);
	}

	public LinearLayoutDecoration(int dividerHeight, int startItem) {
		init(dividerHeight, startItem);
	}

	/**
	 * The paint takes dividerColor only here; setDividerColor later changes the paint and leaves
	 * the field unchanged.
	 */
	private void init(int dividerHeight, int startItem) {
		mPaint = new Paint();
		this.startItem = startItem;
		this.dividerHeight = dividerHeight;
		this.mPaint.setColor(dividerColor);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		if (layoutManager instanceof LinearLayoutManager) {
			orientation = ((LinearLayoutManager) layoutManager).getOrientation();
		} else {
			throw new IllegalArgumentException("暂不支持该类型的 LayoutManager");
		}
		if (LinearLayoutManager.VERTICAL == orientation || LinearLayoutManager.HORIZONTAL == orientation) {
			if (LinearLayoutManager.VERTICAL == orientation) {
				offsetsVertical(outRect, view, parent, state);
			} else {
				offsetsHorizontal(outRect, view, parent, state);
			}
		} else {
			throw new IllegalArgumentException("暂不支持该类型的Orientation");
		}
	}

	/**
	 * In a horizontal list the divider is a vertical strip left of an item, and widthOffset insets
	 * the item's top and bottom. With startItem 2 and dividerHeight 4, items 0 and 1 get no left
	 * gap and every later item gets 4 px. headLineWidth replaces dividerHeight for position 0
	 * unless it is -1, so it only matters when startItem is 0 or less.
	 */
	private void offsetsHorizontal(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int itemPosition = parent.getChildAdapterPosition(view);
		int itemCount = parent.getAdapter().getItemCount();
		// 判断分割线的宽度
		outRect.top = outRect.bottom = widthOffset;
		// 第一个位置前不要左边的分割线
		if (startItem <= itemPosition) {
			// 如果是第一个，那就要顶部分割线，并且判断高度
			if (itemPosition == 0) {
				outRect.left = -1 == headLineWidth ? dividerHeight : headLineWidth;
			} else {
				// 其余布局在左、上分别绘制分割线
				outRect.left = dividerHeight;
			}
		}
		// 如果是最后一项，则看是否需要尾部分割线
		if (isButtcockLine && 1 == itemCount - itemPosition) {
			// 1 == itemCount - itemPosition holds only for the adapter's last position; a
			// buttcockLineWidth of -1 falls back to dividerHeight.
			outRect.right = -1 == buttcockLineWidth ? dividerHeight : buttcockLineWidth;
		}
	}

	private void offsetsVertical(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// A GONE item keeps an empty rectangle, so it takes no space and gets no gap.
		if (View.GONE == view.getVisibility()) {
			return;
		}
		int itemPosition = parent.getChildAdapterPosition(view);
		int itemCount = parent.getAdapter().getItemCount();
		// 判断分割线的宽度
		outRect.right = outRect.left = widthOffset;
		// 第一个位置前不要头部的分割线
		if (startItem <= itemPosition) {
			// 如果是第一个，那就要顶部分割线，并且判断高度
			if (itemPosition == 0) {
				outRect.top = -1 == headLineWidth ? dividerHeight : headLineWidth;
			} else {
				// 其余布局在左、上分别绘制分割线
				outRect.top = dividerHeight;
			}
		}
		// 如果是最后一项，则看是否需要尾部分割线
		if (isButtcockLine && 1 == itemCount - itemPosition) {
			outRect.bottom = -1 == buttcockLineWidth ? dividerHeight : buttcockLineWidth;
		}
	}

	/**
	 * Runs before the children draw, so the rectangles lie under the items and show only in the
	 * gaps left by getItemOffsets.
	 */
	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDraw(c, parent, state);
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		if (layoutManager instanceof LinearLayoutManager) {
			orientation = ((LinearLayoutManager) layoutManager).getOrientation();
		} else {
			throw new IllegalArgumentException("暂不支持该类型的 LayoutManager");
		}
		if (LinearLayoutManager.VERTICAL == orientation || LinearLayoutManager.HORIZONTAL == orientation) {
			if (LinearLayoutManager.VERTICAL == orientation) {
				drawVertical(c, parent, state);
			} else {
				drawHorizontal(c, parent, state);
			}
		} else {
			throw new IllegalArgumentException("暂不支持该类型的Orientation");
		}
	}

	/**
	 * The strip spans the child's height, narrowed by widthOffset at both ends, by leftOffset at
	 * the top and by rightOffset at the bottom. The locals named right and left hold the strip's
	 * left and right x edges.
	 */
	private void drawHorizontal(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		final int childCount = parent.getChildCount();
		int itemCount = parent.getAdapter().getItemCount();
		int upOffsets;
		int bottomOffsets;
		for (int i = 0; i < childCount; i++) {
			View view = parent.getChildAt(i);
			if (View.GONE == view.getVisibility()) {
				continue;
			}
			int itemPosition = parent.getChildAdapterPosition(view);
			upOffsets = view.getTop() + widthOffset + leftOffset;
			bottomOffsets = view.getBottom() - widthOffset - rightOffset;
			// 第一个位置前不要左边的分割线
			if (startItem <= itemPosition) {
				// 如果是第一个，那就要顶部分割线，并且判断高度
				int left = view.getLeft();
				// For a child at x 100 with dividerHeight 4, the strip covers x 96 to 100, which
				// is the gap reserved as outRect.left.
				int right = left - dividerHeight;
				// 其余布局在左、上分别绘制分割线
				if (itemPosition == 0) {
					if (headLineWidth != -1) {
						right = left - headLineWidth;
					}
				}
				canvas.drawRect(right, upOffsets, left, bottomOffsets, mPaint);
			}
			// 如果是最后一项，则看是否需要尾部分割线
			if (isButtcockLine && 1 == itemCount - itemPosition) {
				int left = view.getRight();
				int right = left + (-1 == buttcockLineWidth ? dividerHeight : buttcockLineWidth);
				canvas.drawRect(left, upOffsets, right, bottomOffsets, mPaint);
			}
		}
	}

	/**
	 * The line spans the child's width, narrowed by widthOffset on both sides and by leftOffset
	 * and rightOffset. With left 0, right 1080, widthOffset 0 and leftOffset 32, it runs from x 32
	 * to 1080.
	 */
	private void drawVertical(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		final int childCount = parent.getChildCount();
		int itemCount = parent.getAdapter().getItemCount();
		int leftOffsets;
		int rightOffsets;
		for (int i = 0; i < childCount; i++) {
			View view = parent.getChildAt(i);
			if (View.GONE == view.getVisibility()) {
				continue;
			}
			int itemPosition = parent.getChildAdapterPosition(view);
			leftOffsets = view.getLeft() + widthOffset + leftOffset;
			rightOffsets = view.getRight() - widthOffset - rightOffset;
			// 第一个位置前不要头部的分割线
			if (startItem <= itemPosition) {
				// 如果是第一个，那就要顶部分割线，并且判断高度
				int top = view.getTop();
				// The line fills the pixels above the child's top that offsetsVertical reserved as
				// outRect.top.
				int bottom = top - dividerHeight;
				// 其余布局在左、上分别绘制分割线
				if (itemPosition == 0) {
					if (headLineWidth != -1) {
						bottom = top - headLineWidth;
					}
				}
				canvas.drawRect(leftOffsets, bottom, rightOffsets, top, mPaint);
			}
			// 如果是最后一项，则看是否需要尾部分割线
			if (isButtcockLine && 1 == itemCount - itemPosition) {
				int top = view.getBottom();
				int bottom = top + (-1 == buttcockLineWidth ? dividerHeight : buttcockLineWidth);
				canvas.drawRect(leftOffsets, top, rightOffsets, bottom, mPaint);
			}
		}
	}

	/**
	 * Positions below startItem get no leading gap or line; the tail line does not depend on
	 * startItem.
	 */
	public void setStartItem(int startItem) {
		this.startItem = startItem;
	}

	public void setWidthOffset(int widthOffset) {
		this.widthOffset = widthOffset;
	}

	public void setDividerColor(int dividerColor) {
		mPaint.setColor(dividerColor);
	}

	public void setDividerHeight(int dividerHeight) {
		this.dividerHeight = dividerHeight;
	}

	public void setLeftOffset(int leftOffset) {
		this.leftOffset = leftOffset;
	}

	public void setRightOffset(int rightOffset) {
		this.rightOffset = rightOffset;
	}

	public void setButtcockLine(boolean buttcockLine) {
		isButtcockLine = buttcockLine;
	}

	public void setButtcockLineWidth(int buttcockLineWidth) {
		this.buttcockLineWidth = buttcockLineWidth;
	}

	public void setHeadLineWidth(int headLineWidth) {
		this.headLineWidth = headLineWidth;
	}
}
