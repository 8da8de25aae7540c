/*
 * Lists the time slots of one day, chosen through setDay, for the service-time picker. Each slot
 * shows either a rest label, a fully booked label or its own time text, and only slots of the last
 * kind are left enabled. The adapter never changes which slot is selected itself. It reads
 * isSelected from each TimeSlotBean, passes taps to the OnTimeItemListener, and redraws only when
 * that listener returns true, so the listener must update the beans.
 */
package com.milatec.infanttuinaclient.ui.dialog.service_time.adt;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zero.android.common.util.ListUtils;

import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.flow.GetServiceTimeBean.ListBean;
import com.milatec.infanttuinaclient.bean.flow.GetServiceTimeBean.ListBean.TimeSlotBean;

/**
 * 选择服务时间弹框,具体服务时间Adapter
 */
public class ServiceTimeTimeAdt extends RecyclerView.Adapter<ServiceTimeTimeAdt.ViewHolder> {

    private ListBean day;
    private OnTimeItemListener mListener;

    public ServiceTimeTimeAdt() {
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_service_time_time, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        TimeSlotBean timeSlotBean = day.getTime_slot().get(position);
        Resources resources = viewHolder.itemView.getResources();
        viewHolder.itemView.setTag(R.id.tag_list_item, position);
        viewHolder.itemView.setSelected(timeSlotBean.isSelected());
        // Every row starts disabled and is enabled only in the bookable branch, so a recycled row
        // that was bookable does not stay enabled. A disabled view does not deliver clicks, so
        // rest and booked slots never reach the listener.
        viewHolder.itemView.setEnabled(false);
        // The rest flag is tested before the booked flag, so a slot marked with both shows as
        // rest. Comparing against the literal also copes with null flags.
        if ("1".equals(timeSlotBean.getIs_rest())) {// 默认休息
            viewHolder.serviceTimeTvTime.setText(resources.getString(R.string.rest));
        } else if ("1".equals(timeSlotBean.getIs_appoin())) {// 预约已满
            viewHolder.serviceTimeTvTime.setText(resources.getString(R.string.appointment_all));// 已约满
        } else {// 可选择
            viewHolder.itemView.setEnabled(true);
            viewHolder.serviceTimeTvTime.setText(timeSlotBean.getTime());
        }
    }

    @Override
    public int getItemCount() {
        // A null day counts as an empty list, so onBindViewHolder is not called before setDay has
        // supplied slots.
        return day != null ? ListUtils.getSize(day.getTime_slot()) : 0;
    }

    public ListBean getDay() {
        return day;
    }

    public void setDay(ListBean day) {
        this.day = day;
        notifyDataSetChanged();
    }

    public TimeSlotBean getItem(int position) {
        if (day != null && position >= 0 && ListUtils.getSize(day.getTime_slot()) > position) {
            return day.getTime_slot().get(position);
        }
        return null;
    }

    public void setOnTimeItemListener(OnTimeItemListener mListener) {
        this.mListener = mListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView serviceTimeTvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            serviceTimeTvTime = itemView.findViewById(R.id.service_time_tv_time);
            itemView.setOnClickListener(view -> {
                // A row that is already selected ignores taps.
                if (view.isSelected()) return;
                // With no listener registered, isClick stays true, so a tap still just redraws the
                // list.
                boolean isClick = true;
                if (mListener != null) {
                    isClick = mListener.onTimeItem(view, (int) view.getTag(R.id.tag_list_item));
                }
                if (isClick) {
                    notifyDataSetChanged();
                }
            });
        }
    }

    public interface OnTimeItemListener {
        boolean onTimeItem(View view, int position);
    }

}
