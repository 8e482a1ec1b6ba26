package com.elvevex.tonghui.ui.view.trial;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.CarDetailsBeen;
import com.elvevex.tonghui.model.entity.GuideBean;

import java.util.List;

/**
 * 详情页须知: the first entry of the car's notices with a link to all of them. The finance detail
 * page uses the same block through FinanceCarDetailNoticeBlockView, which only changes the title,
 * the data it reads and the callback of the link.
 */
public class CarDetailNoticeBlockView extends CarDetailBlockViewHolder {

    @BindView(R.id.txt_block_title)
    TextView txtBlockTitle;
    @BindView(R.id.txt_notice_title)
    TextView txtNoticeTitle;
    @BindView(R.id.txt_notice_content)
    TextView txtNoticeContent;
    @BindView(R.id.txt_notice_more)
    TextView txtNoticeMore;

    public CarDetailNoticeBlockView(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        txtBlockTitle.setText(getBlockTitle());
        txtNoticeMore.setOnClickListener(clickProxy);
    }

    /**
     * Title of the block, fixed once in init.
     */
    protected String getBlockTitle() {
        return "用车说明";
    }

    @Override
    protected void updateViewByData() {
        super.updateViewByData();
        CarDetailsBeen.Data.NoticelistBean notice = data.getCarInfo().getNoticelist();
        showNotices(notice == null ? null : notice.getDetaillist());
    }

    /**
     * Shows the first notice, or "暂无" without any. The link is shown only when there is a notice
     * to open.
     */
    protected void showNotices(List<? extends GuideBean> notices) {
        if (notices != null && !notices.isEmpty()) {
            GuideBean first = notices.get(0);
            txtNoticeTitle.setText(first.getTitle());
            // Same clean-up as the full list: spaces dropped and each "\r" made a line break.
            String content = first.getContent();
            txtNoticeContent.setText(content == null ? "" : content.replace(" ", "").replace("\r", "\n"));
            txtNoticeContent.setVisibility(View.VISIBLE);
            txtNoticeMore.setVisibility(View.VISIBLE);
        } else {
            txtNoticeTitle.setText("暂无");
            txtNoticeContent.setText("");
            txtNoticeContent.setVisibility(View.GONE);
            txtNoticeMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (onCarDetailBlockClickListener != null) {
            showAllNotices();
        }
    }

    /**
     * Asks the page to show every notice.
     */
    protected void showAllNotices() {
        onCarDetailBlockClickListener.onShowAllNotice(data);
    }
}
