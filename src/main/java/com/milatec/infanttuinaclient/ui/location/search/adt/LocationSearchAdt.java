/*
 * Fills the search result list. For each PoiItem the title is shown as the row name. The details
 * view gets the city and a single space, followed by the area name, business area and indoor
 * floor name (none outdoors) joined with no separator.
 */
package com.milatec.infanttuinaclient.ui.location.search.adt;

import android.support.annotation.Nullable;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.infanttuinaclient.R;

import java.util.List;

public class LocationSearchAdt extends BaseQuickAdapter<PoiItem, BaseViewHolder> {


    public LocationSearchAdt(@Nullable List<PoiItem> data) {
        super(R.layout.listitem_location, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.location_tv_name, item.getTitle());
        helper.setText(R.id.location_tv_details, item.getCityName() + " " + item.getAdName() + item.getBusinessArea() + (null == item.getIndoorData() ? "" : item.getIndoorData().getFloorName()));
    }
}
