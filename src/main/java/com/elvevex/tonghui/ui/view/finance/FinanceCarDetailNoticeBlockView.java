package com.elvevex.tonghui.ui.view.finance;

import android.content.Context;
import android.view.View;

import com.elvevex.tonghui.model.entity.RuleCarTypeGet;
import com.elvevex.tonghui.ui.view.trial.CarDetailNoticeBlockView;

/**
 * 金融计划-车辆详情-须知block: the trial notice block filled from the finance car's notices.
 */
public class FinanceCarDetailNoticeBlockView extends CarDetailNoticeBlockView {

    public FinanceCarDetailNoticeBlockView(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected String getBlockTitle() {
        return "购车须知";
    }

    @Override
    protected void updateViewByData() {
        // Reads the finance car info; the trial version would read the trial car info, which is
        // null on this page.
        RuleCarTypeGet.Notice notice = data.getRuleCarInfo().getNoticeList();
        showNotices(notice == null ? null : notice.getDetailList());
    }

    @Override
    protected void showAllNotices() {
        onCarDetailBlockClickListener.onShowAllFinanceNotice(data);
    }
}
