/*
 * Converts divider sizes given in dp into pixels before passing them to the pixel-based linear
 * divider. The constructors convert through the context's display metrics, and the overridden size
 * setters convert through AutoSizeUtils with the same context.
 */
package com.milatec.infanttuinaclient.dec;

import android.content.Context;
import android.util.TypedValue;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * linearlayoutManager分割线（dp版本）
 */
public class DpLinearLayoutDecoration extends LinearLayoutDecoration {

	/**
	 * Kept so dp2px can convert values passed to the setters after construction.
	 */
	private Context context;

	public DpLinearLayoutDecoration(Context context) {
		this(context, 1);
	}

	public DpLinearLayoutDecoration(Context context, int dividerHeight) {
		this(context, dividerHeight, 0);
	}

	public DpLinearLayoutDecoration(Context context, int dividerHeight, int startItem) {
		// applyDimension yields a float that the cast truncates, so 1 dp at a density of 2.75
		// becomes 2 px, not 3. startItem is an adapter position and passes through unchanged.
		super((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dividerHeight, context.getResources().getDisplayMetrics()), startItem);
		this.context = context;
	}

	@Override
	public void setDividerHeight(int dividerHeight) {
		super.setDividerHeight(dp2px(dividerHeight));
	}

	@Override
	public void setLeftOffset(int leftOffset) {
		super.setLeftOffset(dp2px(leftOffset));
	}

	@Override
	public void setRightOffset(int rightOffset) {
		super.setRightOffset(dp2px(rightOffset));
	}

	@Override
	public void setWidthOffset(int widthOffset) {
		super.setWidthOffset(dp2px(widthOffset));
	}

	@Override
	public void setButtcockLineWidth(int buttcockLineWidth) {
		super.setButtcockLineWidth(dp2px(buttcockLineWidth));
	}

	@Override
	public void setHeadLineWidth(int headLineWidth) {
		super.setHeadLineWidth(dp2px(headLineWidth));
	}

	/**
	 * setStartItem, setDividerColor and setButtcockLine are not overridden, so their values reach
	 * the base class as given.
	 */
	private int dp2px(float dp) {
		return AutoSizeUtils.dp2px(context, dp);
	}
}
