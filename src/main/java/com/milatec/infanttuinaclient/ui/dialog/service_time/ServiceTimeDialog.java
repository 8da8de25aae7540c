package com.milatec.infanttuinaclient.ui.dialog.service_time;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.FButton;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.flow.GetServiceTimeBean;
import com.milatec.infanttuinaclient.bean.flow.GetServiceTimeBean.ListBean;
import com.milatec.infanttuinaclient.bean.flow.GetServiceTimeBean.ListBean.TimeSlotBean;
import com.milatec.infanttuinaclient.ui.dialog.service_time.adt.ServiceTimeDayAdt;
import com.milatec.infanttuinaclient.ui.dialog.service_time.adt.ServiceTimeTimeAdt;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 选择服务时间对话框
 * <p>
 * Loads the bookable days of Flow/getServiceTime (for one technician when an art id is set), shows
 * the days in a row and the chosen day's slots below, and hands the chosen slot to the callback on
 * confirm. Only one slot over all days is selected at a time; rest and full slots are refused.
 */
public class ServiceTimeDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Slot cells per row.
     */
    private static final int TIME_SPAN_COUNT = 4;

    /**
     * Called only from the confirm button, and only when a slot is selected.
     */
    private Callback           mCallback;
    // 技师id，为空时不限定技师
    private String             artId;
    // 默认选择的时间
    private ServiceTime        defaultSelectedTime;
    // 日期列表
    private List<ListBean>     days;
    private View               mContentView;
    // 关闭按钮
    private ImageView          serviceTimeIvClose;
    // 日期列表控件
    private RecyclerView       serviceTimeRvDay;
    // 时间列表控件
    private RecyclerView       serviceTimeRvTime;
    // 确认按钮
    private FButton            serviceTimeFbtnConfirm;
    private ServiceTimeDayAdt  mDayAdt;
    private ServiceTimeTimeAdt mTimeAdt;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.dialog_service_time, container, false);

        serviceTimeIvClose = mContentView.findViewById(R.id.service_time_iv_close);
        serviceTimeIvClose.setOnClickListener(this);
        serviceTimeFbtnConfirm = mContentView.findViewById(R.id.service_time_fbtn_confirm);
        serviceTimeFbtnConfirm.setOnClickListener(this);

        serviceTimeRvDay = mContentView.findViewById(R.id.service_time_rv_day);
        serviceTimeRvDay.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mDayAdt = new ServiceTimeDayAdt(getActivity());
        // A new day only swaps the slot list; the selected flags stay in the beans.
        mDayAdt.setOnDaysItemClickListener((view, position) -> mTimeAdt.setDay(mDayAdt.getItem(position)));
        serviceTimeRvDay.setAdapter(mDayAdt);

        serviceTimeRvTime = mContentView.findViewById(R.id.service_time_rv_time);
        serviceTimeRvTime.setLayoutManager(new GridLayoutManager(getContext(), TIME_SPAN_COUNT));
        mTimeAdt = new ServiceTimeTimeAdt();
        mTimeAdt.setOnTimeItemListener((view, position) -> selectTime(mTimeAdt.getItem(position)));
        serviceTimeRvTime.setAdapter(mTimeAdt);

        getServiceTime(artId);

        return mContentView;
    }

    /**
     * The sheet is full width and pinned to the bottom of the screen.
     */
    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.service_time_iv_close:
                dismiss();
                break;
            case R.id.service_time_fbtn_confirm:
                ServiceTime time = acquireSelectedTime();
                // Confirming with no slot selected shows a toast and keeps the dialog open.
                if (null == time) {
                    Toast.makeText(getContext(), R.string.no_select_service_time_hint, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mCallback != null) {
                    mCallback.callback(mContentView, time);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Accepts a free slot: every slot of every day is cleared and this one is marked. Returns false
     * for a rest or full slot, so the list is not redrawn and nothing changes.
     */
    private boolean selectTime(TimeSlotBean slot) {
        if (null == slot || "1".equals(slot.getIs_rest()) || "1".equals(slot.getIs_appoin())) {
            return false;
        }
        clearSelectedTime();
        slot.setSelected(true);
        return true;
    }

    private void clearSelectedTime() {
        if (ListUtils.isEmpty(days)) {
            return;
        }
        for (ListBean day : days) {
            if (ListUtils.isEmpty(day.getTime_slot())) {
                continue;
            }
            for (TimeSlotBean slot : day.getTime_slot()) {
                slot.setSelected(false);
            }
        }
    }

    /**
     * Builds the chosen time from the selected slot and its day; null when no slot is selected.
     */
    private ServiceTime acquireSelectedTime() {
        if (ListUtils.isEmpty(days)) {
            return null;
        }
        for (ListBean day : days) {
            if (ListUtils.isEmpty(day.getTime_slot())) {
                continue;
            }
            for (TimeSlotBean slot : day.getTime_slot()) {
                if (slot.isSelected()) {
                    // date is "yyyy-MM-dd", e.g. "2026-12-18" gives year 2026, month 12, day 18.
                    String[] date = day.getDate().split("-");
                    return new ServiceTime(date[0], date[1], date[2], day.getWk(), slot.getTime());
                }
            }
        }
        return null;
    }

    /**
     * Shows the loaded days. The default time, when it is among them and still free, is selected
     * and its day shown; otherwise the first day is shown with nothing selected.
     */
    private void showDays(List<ListBean> days) {
        this.days = days;
        int selectPosition = 0;
        if (null != defaultSelectedTime && !ListUtils.isEmpty(days)) {
            String date = defaultSelectedTime.getYear() + "-" + defaultSelectedTime.getMonth() + "-" + defaultSelectedTime.getDay();
            for (int i = 0; i < days.size(); i++) {
                ListBean day = days.get(i);
                if (!date.equals(day.getDate()) || ListUtils.isEmpty(day.getTime_slot())) {
                    continue;
                }
                for (TimeSlotBean slot : day.getTime_slot()) {
                    if (TextUtils.equals(defaultSelectedTime.getTime(), slot.getTime()) && selectTime(slot)) {
                        selectPosition = i;
                    }
                }
            }
        }
        mDayAdt.setSelectPosition(selectPosition);
        mDayAdt.setDays(days);
        mTimeAdt.setDay(mDayAdt.getItem(selectPosition));
    }

    /**
     * 获取服务时间
     */
    private void getServiceTime(String artId) {
        HttpParams params = new HttpParams();
        // Without a technician the server answers the general opening hours.
        if (!TextUtils.isEmpty(artId)) {
            params.put("art_id", artId);
        }
        new ApiTool<MilaTecResponse<GetServiceTimeBean>>().postApi("Flow/getServiceTime", params, new ApiListener<MilaTecResponse<GetServiceTimeBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetServiceTimeBean> response, Call call, Response rawResponse) {
                // The answer may arrive after the dialog was closed.
                if (null == mContentView || !isAdded()) {
                    return;
                }
                showDays(response.getData().getList());
            }
        });
    }

    /**
     * The setters return this so calls can be chained before showing the dialog.
     */
    public ServiceTimeDialog setArtId(String artId) {
        this.artId = artId;
        return this;
    }

    /**
     * Preset the selection before showing; null selects nothing.
     */
    public ServiceTimeDialog setDefaultSelectedTime(ServiceTime defaultSelectedTime) {
        this.defaultSelectedTime = defaultSelectedTime;
        return this;
    }

    public ServiceTimeDialog setCallback(Callback callback) {
        mCallback = callback;
        return this;
    }

    public interface Callback {
        void callback(View view, ServiceTime time);
    }

    /**
     * A chosen service time. All parts are strings as the server gives them: year "2026", month
     * "12", day "18", week "周五", time "09:00".
     */
    public static class ServiceTime implements Parcelable {

        private String year;
        private String month;
        private String day;
        private String week;
        private String time;

        public ServiceTime(String year, String month, String day, String week, String time) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.week = week;
            this.time = time;
        }

        /**
         * Fields are read in the same order writeToParcel writes them.
         */
        protected ServiceTime(Parcel in) {
            year = in.readString();
            month = in.readString();
            day = in.readString();
            week = in.readString();
            time = in.readString();
        }

        public static final Creator<ServiceTime> CREATOR = new Creator<ServiceTime>() {
            @Override
            public ServiceTime createFromParcel(Parcel in) {
                return new ServiceTime(in);
            }

            @Override
            public ServiceTime[] newArray(int size) {
                return new ServiceTime[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(year);
            dest.writeString(month);
            dest.writeString(day);
            dest.writeString(week);
            dest.writeString(time);
        }

        public String getYear() {
            return year;
        }

        public String getMonth() {
            return month;
        }

        public String getDay() {
            return day;
        }

        public String getWeek() {
            return week;
        }

        public String getTime() {
            return time;
        }
    }

}
