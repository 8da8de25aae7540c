/*
 * Grid adapter for certificate image paths: each row loads its path into the item image, with
 * img_default_big as the default image.
 */
package com.milatec.infanttuinaclient.ui.technician.certificate.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.frame.image.ImageLoader;
import com.milatec.infanttuinaclient.R;

public class CertificateAdt extends BaseQuickAdapter<String, BaseViewHolder> {

    public CertificateAdt() {
        super(R.layout.listitem_certificate);
    }

    @Override
    protected void convert(BaseViewHolder helper, String path) {
        ImageLoader.loadUrl2Image(path, helper.getView(R.id.certificate_iv_content), R.drawable.img_default_big);
    }
}
