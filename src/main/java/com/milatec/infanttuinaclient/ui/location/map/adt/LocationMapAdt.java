/*
 * Renders each map point of interest as one listitem_location row. The title goes in the name
 * view. The details view gets a line built from the item's city, area name, business area and
 * indoor floor name (none outdoors).
 */
package com.milatec.infanttuinaclient.ui.location.map.adt;

import android.support.annotation.Nullable;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.infanttuinaclient.R;

import java.util.List;

public class LocationMapAdt extends BaseQuickAdapter<PoiItem, BaseViewHolder> {


    public LocationMapAdt(@Nullable List<PoiItem> data) {
        super(R.layout.listitem_location, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.location_tv_name, item.getTitle());
        helper.setText(R.id.location_tv_details, item.getCityName() + " " + item.getAdName() + item.getBusinessArea() + (null == item.getIndoorData() ? "" : item.getIndoorData().getFloorName()));
    }
}
