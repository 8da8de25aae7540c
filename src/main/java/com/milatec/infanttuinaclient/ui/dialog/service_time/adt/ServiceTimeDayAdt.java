/*
 * Backs the day strip of the service-time picker. Each row shows one ListBean's week label and
 * date, and is widened so that seven rows fill the screen width. The caller supplies days through
 * setDays, which redraws the list, and the current choice is a single index, selectPosition, which
 * starts at 0. Tapping a row reads its position from the view tag set during binding, moves the
 * selection, redraws every row so only that one shows as selected, and then reports the new index
 * to the registered OnDaysItemClickListener.
 */
package com.milatec.infanttuinaclient.ui.dialog.service_time.adt;

import android.app.Activity;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zero.android.common.util.ListUtils;

import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.flow.GetServiceTimeBean.ListBean;

import java.util.List;

/**
 * 选择服务时间弹框，日期Adapter
 */
public class ServiceTimeDayAdt extends RecyclerView.Adapter<ServiceTimeDayAdt.ViewHolder> {

    private final int showItemViewCount = 7;
    private final int itemViewWidth;
    private int selectPosition = 0;
    private List<ListBean> days;
    private OnDaysItemClickListener mListener;

    public ServiceTimeDayAdt(Activity activity) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Each row gets the screen width divided by the fixed count of 7, using integer division.
        // For example, a 1080-pixel display gives 154 pixels per row and leaves 2 pixels unused.
        itemViewWidth = outMetrics.widthPixels / showItemViewCount;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_service_time_day, parent, false);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // The inflated row may have no layout params, so WRAP_CONTENT ones are created before the
        // computed width is forced on it. When params exist, the height keeps the layout's own
        // value.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width = itemViewWidth;
        itemView.setLayoutParams(layoutParams);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // The tag carries the bound position to the click handler in ViewHolder. It is reset on
        // every bind because recycled rows move to new positions.
        viewHolder.itemView.setTag(R.id.tag_list_item, position);
        ListBean listBean = days.get(position);
        // Selection is shown only through the view's selected state, which changes only when a
        // bind runs. That is why selection changes call notifyDataSetChanged.
        viewHolder.itemView.setSelected(position == selectPosition);
        Resources resources = viewHolder.itemView.getContext().getResources();
        viewHolder.serviceTimeTvDate.setText(String.format(resources.getString(R.string.week_and_day), listBean.getWk(), listBean.getDe()));
    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(days);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Changes the stored index without redrawing, so the caller must refresh the list (for example
     * through setDays) for the highlight to move.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public List<ListBean> getDays() {
        return days;
    }

    public void setDays(List<ListBean> days) {
        this.days = days;
        notifyDataSetChanged();
    }

    public ListBean getItem(int position) {
        // Returns null instead of throwing when the position is negative or past the end.
        if (position >= 0 && ListUtils.getSize(days) > position) {
            return days.get(position);
        }
        return null;
    }

    public void setOnDaysItemClickListener(OnDaysItemClickListener mListener) {
        this.mListener = mListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView serviceTimeTvDate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            serviceTimeTvDate = itemView.findViewById(R.id.service_time_tv_date);
            itemView.setOnClickListener(view -> {
                int position = (int) view.getTag(R.id.tag_list_item);
                // Tapping the day that is already selected does nothing, and the listener is not
                // called.
                if (selectPosition == position) return;
                selectPosition = position;
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onDayItem(view, selectPosition);
                }
            });
        }
    }

    public interface OnDaysItemClickListener {
        void onDayItem(View view, int position);
    }

}
