package com.milatec.infanttuinaclient.bean.flow;

import java.util.List;

/**
 * Bookable days (seven from today), each with its hourly time slots.
 */
public class GetServiceTimeBean {
    /**
     * list : 可预约日期列表
     */

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One day, for example wk "周五", de "12-18", date "2026-12-18".
     */
    public static class ListBean {
        /**
         * wk : 星期
         * de : 月-日
         * date : 年-月-日
         * time_slot : 时间段
         */

        private String wk;
        private String de;
        private String date;
        private List<TimeSlotBean> time_slot;

        public String getWk() {
            return wk;
        }

        public String getDe() {
            return de;
        }

        public String getDate() {
            return date;
        }

        public List<TimeSlotBean> getTime_slot() {
            return time_slot;
        }

        /**
         * One slot of a day; selected is kept only on the client and never parsed or sent.
         */
        public static class TimeSlotBean {
            /**
             * time : 时间，如 09:00
             * is_rest : 是否休息（1是  0否）
             * is_appoin : 是否已约满（1是  0否）
             */

            private String time;
            private String is_rest;
            private String is_appoin;
            /**
             * Client-side choice mark, skipped by Gson (transient).
             */
            private transient boolean selected;

            public String getTime() {
                return time;
            }

            public String getIs_rest() {
                return is_rest;
            }

            public String getIs_appoin() {
                return is_appoin;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
