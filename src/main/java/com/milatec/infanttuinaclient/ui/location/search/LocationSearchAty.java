/*
 * Searches map points of interest for a typed keyword and returns the one the user taps to the
 * calling activity. onCreateActivity sets up the text field, the result list and a single
 * PoiSearch, in that order. Typing installs a fresh page-1 query on that PoiSearch. Scrolling to
 * the end of the list raises the page number of whatever query it holds. Both paths report to one
 * listener, which reads the isAnewSearch flag to decide whether results replace the list or are
 * appended to it.
 */
package com.milatec.infanttuinaclient.ui.location.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.ListUtils;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.dec.DpLinearLayoutDecoration;
import com.milatec.infanttuinaclient.ui.BaseAty;
import com.milatec.infanttuinaclient.ui.location.search.adt.LocationSearchAdt;

public class LocationSearchAty extends BaseAty {
    @BindView(R.id.location_search_iv_back)
    ImageView locationSearchIvBack;
    @BindView(R.id.location_search_edt_input)
    EditText locationSearchEdtInput;
    @BindView(R.id.location_search_rv_content)
    RecyclerView locationSearchRvContent;

    /**
     * Built once in initSearch and shared by the text watcher and the load-more listener; the
     * query it holds carries the current keyword and page.
     */
    private PoiSearch poiSearch;
    private PoiSearch.Query query = null;

    private LocationSearchAdt mLocationSearchAdt;
    /**
     * Set by each non-empty keyword and cleared by the next non-empty result, so that result
     * replaces the list rather than being added to the old keyword's rows.
     */
    boolean isAnewSearch = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_location_search;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        mActionBar.hide();
        // The watcher registered here uses mLocationSearchAdt and poiSearch, which the next two
        // calls create.
        initEdit();
        initRecycler();
        initSearch();
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.location_search_iv_back)
    public void onViewClicked() {
        finish();
    }


    private void initEdit() {

        locationSearchEdtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                String keyWord = Commonly.getViewText(locationSearchEdtInput);
                // An empty field clears the list and returns before any search is started.
                if (TextUtils.isEmpty(keyWord)) {
                    mLocationSearchAdt.setNewData(null);
                    return;
                }
                isAnewSearch = true;
                PoiSearch.Query query = new PoiSearch.Query(keyWord, "200000|990000|190000|170000|160000|150000|140000|130000|120000|110000|100000|090000|080000|070000|060000|050000|020000|010000", "");
                // Each keyword change starts again from page 1; load-more then counts up from
                // here.
                query.setPageNum(1);

                poiSearch.setQuery(query);

                poiSearch.searchPOIAsyn();

            }
        });
    }


    private void initRecycler() {
        locationSearchRvContent.setLayoutManager(new LinearLayoutManager(this));
        locationSearchRvContent.addItemDecoration(new DpLinearLayoutDecoration(this, 1, 1));


        mLocationSearchAdt = new LocationSearchAdt(null);
        mLocationSearchAdt.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, locationSearchRvContent, false));
        mLocationSearchAdt.setOnItemClickListener((adapter, view, position) -> {
            searchResult(mLocationSearchAdt.getItem(position));
        });

        mLocationSearchAdt.setEnableLoadMore(true);
        mLocationSearchAdt.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the query poiSearch already holds, so paging stays on the last keyword:
                // after a keyword search returned page 1, the first request asks for page 2 and
                // the next for page 3. isAnewSearch is false on this path, so the listener appends
                // the page.
                PoiSearch.Query query = poiSearch.getQuery();
                query.setPageNum(query.getPageNum() + 1);
                poiSearch.searchPOIAsyn();
            }
        }, locationSearchRvContent);
        locationSearchRvContent.setAdapter(mLocationSearchAdt);
    }


    private void initSearch() {
        // The field starts null, so this builds a query with an empty keyword just to construct
        // the PoiSearch; the text watcher later installs its own query.
        if (query == null) {
            query = new PoiSearch.Query("", "200000|990000|190000|170000|160000|150000|140000|130000|120000|110000|100000|090000|080000|070000|060000|050000|020000|010000", "");
        }
        query.setPageSize(20);
        query.setPageNum(1);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // A failed search (1000 is success) brings no result; a failed further page goes
                // back so that the retry asks for it again.
                if (1000 != rCode || null == result) {
                    if (!isAnewSearch) {
                        poiSearch.getQuery().setPageNum(poiSearch.getQuery().getPageNum() - 1);
                        mLocationSearchAdt.loadMoreFail();
                    }
                    return;
                }
                // A reply for a keyword that later typing has replaced is dropped.
                if (!result.getQuery().getQueryString().equals(poiSearch.getQuery().getQueryString())) {
                    return;
                }
                // A new keyword with no items empties the list; a further page with no items
                // tells the adapter that nothing more can load, which stops further load-more
                // requests for this list.
                if (ListUtils.isEmpty(result.getPois())) {
                    if (isAnewSearch) mLocationSearchAdt.setNewData(null);
                    mLocationSearchAdt.loadMoreEnd();
                    return;
                }
                Log.e("search", "size:" + result.getPois().size());

                // A new keyword replaces the list; a further page is appended
                if (isAnewSearch) {
                    isAnewSearch = false;
                    mLocationSearchAdt.setNewData(result.getPois());
                } else {
                    // loadMoreComplete re-arms load-more, so reaching the end again requests the
                    // next page.
                    mLocationSearchAdt.addData(result.getPois());
                    mLocationSearchAdt.loadMoreComplete();
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rCode) {

            }
        });
    }

    /**
     * Returns the chosen PoiItem in the result intent under "locationResult" with RESULT_OK, then
     * closes the screen.
     */
    private void searchResult(PoiItem poiItem) {
        Intent intent = new Intent();
        intent.putExtra("locationResult", poiItem);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }
}
