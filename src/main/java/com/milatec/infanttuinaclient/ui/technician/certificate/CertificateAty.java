/*
 * Shows the certificate image paths passed in the launching intent as a two-column grid under a
 * header, and opens the photo viewer at the tapped image. initialized reads the list and finishes
 * the screen when it is empty, and onCreateActivity builds the grid, the spacing, the header and
 * the adapter. There is no presenter and no network request, so all data comes from the intent.
 */
package com.milatec.infanttuinaclient.ui.technician.certificate;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.util.ListUtils;

import com.milatec.frame.ui.BasePresenter;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.ui.BaseAty;
import com.milatec.infanttuinaclient.ui.photoview.PhotoViewAty;
import com.milatec.infanttuinaclient.ui.technician.certificate.adt.CertificateAdt;

import java.util.ArrayList;
import java.util.List;

public class CertificateAty extends BaseAty {

    /**
     * Intent extra key under which callers put the ArrayList of image paths.
     */
    public static final String KEY_CERTIFICATES = "certificates";

    @BindView(R.id.certificate_rv_content)
    RecyclerView certificateRvContent;

    private List<String> certificates;
    private CertificateAdt mCertificateAdt;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_certificate;
    }

    @Override
    protected void initialized() {
        // getStringArrayListExtra returns null when the extra is absent, and the emptiness check
        // covers both null and an empty list.
        certificates = getIntent().getStringArrayListExtra(KEY_CERTIFICATES);
        if (ListUtils.isEmpty(certificates)) {
            finish();
        }
    }

    /**
     * 请求数据
     */
    @Override
    protected void requestData() {

    }

    /**
     * 获取activity对应的Presenter
     */
    @Override
    protected BasePresenter getPresenter() {
        // No presenter, since this screen loads nothing itself.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills certificateRvContent through the generated binding class before onCreateActivity
        // uses it.
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
        certificateRvContent.setLayoutManager(new GridLayoutManager(this, 2));
        certificateRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // no spacing for the header
                if (parent.getChildAdapterPosition(view) <= 0) return;

                // Each certificate cell gets 15dp above and below, converted to pixels, so two
                // stacked rows are 30dp apart.
                outRect.top = dp2px(15f);
                outRect.bottom = dp2px(15f);
            }
        });
        mCertificateAdt = new CertificateAdt();
        // The click position leaves the header out, so it is the clicked item's index in the data
        // list and the viewer's index too, even when two certificates share a path.
        mCertificateAdt.setOnItemClickListener((adapter, view, position) -> {
            List<String> photos = mCertificateAdt.getData();
            Bundle bundle = new Bundle();
            // The viewer gets the adapter's whole list under "data" and the index to open first
            // under "pos".
            bundle.putStringArrayList("data", (ArrayList<String>) photos);
            bundle.putInt("pos", position);
            startActivity(PhotoViewAty.class, bundle);
        });
        // The header is added before the data, so it takes adapter position 0, which the spacing
        // decoration skips.
        mCertificateAdt.addHeaderView(LayoutInflater.from(this).inflate(R.layout.head_certificate, certificateRvContent, false));
        // The intent's list becomes the adapter's data, and the click handler later passes that
        // same list on.
        mCertificateAdt.setNewData(certificates);
        certificateRvContent.setAdapter(mCertificateAdt);
    }

    private void title() {
        setTitle(R.string.my_certificate);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setHomeAsUpIndicator(R.drawable.icon_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

}
