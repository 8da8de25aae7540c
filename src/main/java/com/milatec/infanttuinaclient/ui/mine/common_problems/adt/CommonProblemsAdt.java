/*
 * Binds each FAQ bean to one listitem_common_problems row and writes the question text into
 * common_problems_tv_content; the list rows do not show the answer.
 */
package com.milatec.infanttuinaclient.ui.mine.common_problems.adt;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.infanttuinaclient.R;
import com.milatec.infanttuinaclient.bean.system.GetFaqListBean;

import java.util.List;

/**
 * 常见问题适配器
 */
public class CommonProblemsAdt extends BaseQuickAdapter<GetFaqListBean.FaqListBean, BaseViewHolder> {

    public CommonProblemsAdt(@Nullable List<GetFaqListBean.FaqListBean> data) {
        // Accepts null data, which CommonProblemsAty passes before filling the rows through
        // setNewData.
        super(R.layout.listitem_common_problems, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetFaqListBean.FaqListBean item) {
        helper.setText(R.id.common_problems_tv_content, item.getQuestion());

    }
}
