/*
 * Shows the member's message list with pull-to-refresh and page-by-page loading, and lets the user
 * mark one or all messages read, delete a message, or open its order or link. Every request goes
 * through a fresh AppPresenter whose reply is routed by replyAs into onSuccess. There, postAction
 * picks list, read or delete handling, and action picks first load, refresh or load more. A read
 * or delete reply always ends with a reload from the first page, so the rows and unread count come
 * from the server again. messagelistBeans is the list behind the adapter, and its indexes sit two
 * below adapter positions.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.TestMessageInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.WXWebActivity2;
import com.elvevex.tonghui.ui.activitys.nobleDrive.order.OrderDetailsActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.order.OrderDetailsActivity_2;
import com.elvevex.tonghui.ui.adapter.MessageXRecyclerAdapter2;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.ClickUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.CustomXItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TeMessageActivity extends BaseFullScreenActivity implements AppView, View.OnClickListener,
        XRecyclerView.LoadingListener, MessageXRecyclerAdapter2.IonSlidingViewClickListener{

    /**
     * Header row above the list; it carries text_header_message, the unread-count banner.
     */
    private View headView;
    private MessageXRecyclerAdapter2 adapter;
    /**
     * True when the last list reply reported unread messages; setRead uses it to enable or grey
     * out the "all read" button.
     */
    private boolean isRead = false;
    /**
     * Holds only the latest unread-count string from a first-load or refresh reply, replaced each
     * time.
     */
    private List<String> unread = new ArrayList<>();
    /**
     * When true, the next onResume reloads the list from the first page; set in initView and
     * before opening a message's target screen.
     */
    private boolean isReset = false;

    @BindView(R.id.xrc_message)
    XRecyclerView xrcMessage;
    @BindView(R.id.text_no_data)
    TextView textNoData;
    private TextView text_header_message;

    /**
     * Kind of list load in flight: 1 is a first load or a reload after a read or delete, 2 is
     * pull-to-refresh, 3 is load more. It picks how onSuccess merges the page and which spinner
     * showMsg stops.
     */
    private int action = 1;
    private String messagetype = "";
    /**
     * List index of the message being deleted, or -1; kept so the delete reply removes the same
     * row.
     */
    private int delectPosition = -1;
    private int readPosition = -1;
    /**
     * Paging cursor sent as lastseqid: "0" for the first page, otherwise the seqid of the last
     * loaded message (see onLoadMore).
     */
    private String lastseqid = "0";
    private String pagesize = "10";
    /**
     * seqid of the message to mark read; the empty string marks the request as "all read", which
     * the read reply checks.
     */
    private String seqid = "";

    //1获取列表，2消息已读，3消息删除
    private int postAction = -1;
    /**
     * Each request's presenter hands its reply to replyAs, which sets postAction back to that
     * request's kind before onSuccess reads it.
     */
    private AppPresenter presenter;
    /**
     * The list handed to the adapter; it is only changed in place with clear, addAll and remove,
     * never reassigned, and each change is followed by an adapter notify.
     */
    private List<TestMessageInfo.DataBean.MessagelistBean> messagelistBeans = new ArrayList<>();
    /**
     * Scratch copy used only by the delete reply.
     */
    private List<TestMessageInfo.DataBean.MessagelistBean> messagelistBeansold = new ArrayList<>();
    /**
     * The last parsed list reply.
     */
    private TestMessageInfo testMessageInfo = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected void initView() {
        setAppBarTitle("消息");
        setAppBarStyle(AppBarStyle.GRAY_F7F7FB);
        txtAppBarRight.setVisibility(View.VISIBLE);
        txtAppBarRight.setText("全部已读");
        txtAppBarRight.setTextColor(getResources().getColor(R.color.gold_cdb8));
        // Makes the first onResume after creation load the first page.
        isReset = true;

        /*设置布局管理器*/
        xrcMessage.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        xrcMessage.setHasFixedSize(true);
        /*设置Item增加、移除动画*/
        xrcMessage.setItemAnimator(new DefaultItemAnimator());
        xrcMessage.setLoadingMoreProgressStyle(25);
        xrcMessage.setRefreshProgressStyle(25);
        //加载开关
        xrcMessage.setPullRefreshEnabled(true);
        xrcMessage.setLoadingMoreEnabled(true);
        //监听
        xrcMessage.setLoadingListener(this);
        //添加Item分割线
        CustomXItemDecoration customXItemDecoration = new CustomXItemDecoration(this, 1);
        customXItemDecoration.setInset(getResources().getDimensionPixelOffset(R.dimen.dp_8));
        xrcMessage.addItemDecoration(customXItemDecoration);

        //添加HeaderView
        headView = LayoutInflater.from(this).inflate(R.layout.head_te_dr_message_2, null, false);
        text_header_message = headView.findViewById(R.id.text_header_message);
        xrcMessage.addHeaderView(headView);
        // The adapter is created only once, so it stays built on messagelistBeans even if initView
        // runs again.
        if (adapter == null) {
            adapter = new MessageXRecyclerAdapter2(this, messagelistBeans);
        }
        xrcMessage.setAdapter(adapter);
        adapter.setOnItemClickListener(new MessageXRecyclerAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps that ClickUtil reports as a fast repeat are dropped before any request or
                // navigation.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                readPosition = position;
                // Only a message whose readflag is "0" triggers a read request; its seqid is
                // stored first because postRead sends the field, not an argument.
                if (TextUtils.equals(messagelistBeans.get(readPosition).getReadflag(), "0")) {
                    seqid = messagelistBeans.get(position).getSeqid();
                    postRead(position);
                }
                messagetype = messagelistBeans.get(position).getMessagetype();
                // Type 1 opens OrderDetailsActivity_2 and type 3 opens OrderDetailsActivity, both
                // with the message's reforderid as "orderid"; other types open nothing here.
                if (StringUtil.toInt(messagetype) == 1) {
                    ActivityUtil.getInstance().onNext(getApplicationContext(), OrderDetailsActivity_2.class,
                            "orderid", messagelistBeans.get(readPosition).getReforderid());
                } else if (StringUtil.toInt(messagetype) == 3) {
                    ActivityUtil.getInstance().onNext(getApplicationContext(), OrderDetailsActivity.class,
                            "orderid", messagelistBeans.get(readPosition).getReforderid());
                }
            }
        }, new MessageXRecyclerAdapter2.OnItemFooterClickListener() {
            @Override
            public void onClickFooter(View v) {

            }
        });
    }

    @Override
    protected void initListening() {
        // The right-hand title-bar text acts as the "all read" button and is handled in onClick by
        // its id.
        txtAppBarRight.setOnClickListener(CLICK_PROXY);
    }

    //获取数据
    private void getData() {
        postAction = 1;
        presenter = new AppPresenter<>(this, replyAs(1));
        Map<String, String> mapInfo = RequestParams.getRequestParams(this);
        // The member id comes from the "userInfo" preferences and is empty when none is stored;
        // lastseqid and pagesize ("10") choose the page.
        mapInfo.put("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        mapInfo.put("lastseqid", lastseqid);
        mapInfo.put("pagesize", pagesize);
        presenter.doPost(mapInfo, "service/base/api/m.member.message.list.php");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txt_app_bar_right: {
                // An empty seqid turns this into an "all read" request; postRead(0) still reads
                // the first message's update time, so at least one message must be loaded.
                seqid = "";
                postRead(0);
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when isReset was set, so returning from a screen that did not set it keeps
        // the current list.
        if (isReset) {
            isReset = false;
            readPosition = -1;
            lastseqid = "0";
            // setRead styles the button from the previous reply's isRead until the new list reply
            // updates it.
            setRead();
            action = 1;
            getData();
        }
    }

    private void setRead() {
        // The button is enabled and gold while unread messages exist, otherwise unclickable and
        // grey.
        if (isRead) {
            txtAppBarRight.setClickable(true);
            txtAppBarRight.setTextColor(getResources().getColor(R.color.gold_cdb8));
        } else {
            txtAppBarRight.setClickable(false);
            txtAppBarRight.setTextColor(getResources().getColor(R.color.gray_88));
        }

    }

    //修改已读
    private void postRead(int i) {
        postAction = 2;
        presenter = new AppPresenter<>(this, replyAs(2));
        Map<String, String> mapInfo = RequestParams.getRequestParams(this);
        mapInfo.put("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", null));
        mapInfo.put("seqid", seqid);
        // oldupdatetime is taken from the message at index i, so i must be a valid index into
        // messagelistBeans.
        mapInfo.put("oldupdatetime", messagelistBeans.get(i).getUpdatetime());
        presenter.doPost(mapInfo, "service/base/api/m.member.message.read.php");
    }

    //删除消息
    private void postDelect(int i) {
        postAction = 3;
        // The seqid is read from the list before sending, and delectPosition, set by the caller,
        // lets the reply remove the same row.
        seqid = messagelistBeans.get(i).getSeqid();
        presenter = new AppPresenter<>(this, replyAs(3));
        Map<String, String> mapInfo = RequestParams.getRequestParams(this);
        mapInfo.put("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", null));
        mapInfo.put("seqid", seqid);
        mapInfo.put("loginuserid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", null));
        mapInfo.put("oldupdatetime", messagelistBeans.get(i).getUpdatetime());
        presenter.doPost(mapInfo, "service/base/api/m.member.message.delete.php");
    }

    /**
     * The view a request's reply goes to: it sets postAction to that request's kind, so a reply
     * that arrives after a later request was sent is still read as its own kind.
     */
    private AppView replyAs(final int kind) {
        return new AppView() {
            @Override
            public void onSuccess(BaseModel t) {
                postAction = kind;
                TeMessageActivity.this.onSuccess(t);
            }

            @Override
            public void showMsg(int errCode, String msg) {
                TeMessageActivity.this.showMsg(errCode, msg);
            }
        };
    }

    @Override
    public void onRefresh() {
        // Refresh restarts paging at "0" and hides the empty-state text until the reply sets it
        // again.
        action = 2;
        lastseqid = "0";
        textNoData.setVisibility(View.GONE);
        getData();
    }

    @Override
    public void onLoadMore() {
        action = 3;
        // The next page starts after the last loaded message: with ten loaded, the tenth one's
        // seqid is sent; with none loaded, lastseqid keeps its current value.
        if (messagelistBeans.size() > 0) {
            lastseqid = messagelistBeans.get(messagelistBeans.size() - 1).getSeqid();
        }
        getData();
    }

    @Override
    public void onSuccess(BaseModel t) {
        CommonUtil commonUtil = new CommonUtil();
        Gson gson = new Gson();
        // postAction here is the kind of the reply being handled, set by replyAs just before this
        // call.
        switch (postAction) {
            case 1: {
                testMessageInfo = gson.fromJson(commonUtil.getObjectStr(gson, t), TestMessageInfo.class);
                //未读信息个数>0才有未读消息
                if (StringUtil.toInt(testMessageInfo.getData().getUnread()) == 0) {
                    isRead = false;
                    text_header_message.setVisibility(View.GONE);
                } else {
                    text_header_message.setVisibility(View.VISIBLE);
                    text_header_message.setText("您有" + testMessageInfo.getData().getUnread() + "条消息未读");
                    isRead = true;
                }
                setRead();

                if (testMessageInfo.getData().getMessagelist() != null) {
                    switch (action) {
                        case 1: {
                            xrcMessage.setNoMore(false);
                            // First load and refresh replace the whole list; refresh also ends the
                            // pull spinner, and first load clears the no-more state.
                            messagelistBeans.clear();
                            messagelistBeans.addAll(testMessageInfo.getData().getMessagelist());
                            unread.clear();
                            unread.add(testMessageInfo.getData().getUnread());
                            adapter.notifyDataSetChanged();
                        }
                        break;
                        case 2: {
                            messagelistBeans.clear();
                            messagelistBeans.addAll(testMessageInfo.getData().getMessagelist());
                            unread.clear();
                            unread.add(testMessageInfo.getData().getUnread());
                            adapter.notifyDataSetChanged();
                            xrcMessage.refreshComplete();
                        }
                        break;
                        case 3: {
                            xrcMessage.loadMoreComplete();
                            // An empty page marks the list as having no more; a non-empty page is
                            // appended after the loaded rows.
                            if (testMessageInfo.getData().getMessagelist().size() > 0) {
                                messagelistBeans.addAll(testMessageInfo.getData().getMessagelist());
                                adapter.notifyDataSetChanged();
                                xrcMessage.setNoMore(false);
                            } else {
                                xrcMessage.setNoMore(true);
                            }
                        }
                        break;
                        default:
                            break;
                    }
                } else {
                    // With no message list in the reply, the current rows stay and only the
                    // spinner for the running action is stopped.
                    switch (action) {
                        case 1:
                            break;
                        case 2: {
                            adapter.notifyDataSetChanged();
                            xrcMessage.refreshComplete();
                        }
                        break;
                        case 3: {
                            adapter.notifyDataSetChanged();
                            xrcMessage.loadMoreComplete();
                        }
                        break;
                        default:
                            break;
                    }
                }
                // The empty-state text follows the list after every list reply.
                if (messagelistBeans.size() > 0) {
                    textNoData.setVisibility(View.GONE);
                } else {
                    textNoData.setVisibility(View.VISIBLE);
                }
            }
            break;
            case 2: {
                // Only an "all read" reply (empty seqid) flips isRead; a single-message read waits
                // for the reload to recount.
                if (TextUtils.isEmpty(seqid)) {
                    isRead = !isRead;
                    setRead();
                }
                // The reload from "0" fetches fresh readflags and unread count for the whole list.
                action = 1;
                lastseqid = "0";
                textNoData.setVisibility(View.GONE);
                getData();
            }
            break;
            case 3: {
                ToastUtil.showToast("消息删除成功！");
                // Removes the row at delectPosition and reports it at adapter position
                // delectPosition + 2, the same offset the click handlers subtract; then the first
                // page is reloaded.
                messagelistBeans.remove(delectPosition);
                messagelistBeansold.clear();
                messagelistBeansold.addAll(messagelistBeans);
                messagelistBeans.clear();
                messagelistBeans.addAll(messagelistBeansold);
                adapter.closeMenu();
                adapter.notifyItemRemoved(delectPosition + 2);
                action = 1;
                readPosition = -1;
                lastseqid = "0";
                setRead();
                getData();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void showMsg(int errCode, String msg) {
        // Shows the server message, or the error code when the message is empty, then stops
        // whichever spinner the current action started; first loads start none.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(errCode));
        }
        switch (action) {
            case 1:
                break;
            case 2: {
                xrcMessage.refreshComplete();
            }
            break;
            case 3: {
                xrcMessage.loadMoreComplete();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Adapter positions run two ahead of messagelistBeans indexes, so a tap at position 5
        // reads list index 3.
        readPosition = position - 2;
        if (TextUtils.equals(messagelistBeans.get(readPosition).getReadflag(), "0")) {
            seqid = messagelistBeans.get(readPosition).getSeqid();
            postRead(readPosition);
        }
        if (TextUtils.equals(messagelistBeans.get(readPosition).getMessagetype(), "1")) {
            // isReset makes onResume reload the list on return, picking up the read state changed
            // by postRead.
            isReset = true;
            ActivityUtil.getInstance().onNext(getApplicationContext(), OrderDetailsActivity_2.class,
                    "orderid", messagelistBeans.get(readPosition).getReforderid());
        } else if (TextUtils.equals(messagelistBeans.get(readPosition).getMessagetype(), "3")) {
            isReset = true;
            ActivityUtil.getInstance().onNext(getApplicationContext(), OrderDetailsActivity.class,
                    "orderid", messagelistBeans.get(readPosition).getReforderid());
        } else {
            // Messages of other types open WXWebActivity2 only when they carry a link URL;
            // otherwise the tap only marks the message read.
            if (!TextUtils.isEmpty(messagelistBeans.get(readPosition).getLinkurl())) {
                isReset = true;
                ActivityUtil.getInstance().onNext(getApplicationContext(), WXWebActivity2.class,
                        "url", messagelistBeans.get(readPosition).getLinkurl());
            }
        }
    }

    @Override
    public void onDeleteBtnCilck(View view, int position) {
        // Same two-position offset as onItemClick: position 4 deletes list index 2.
        delectPosition = position - 2;
        postDelect(delectPosition);
    }
}
