/*
 * Holds the server endpoint paths the app calls, one public static final String per call. Nearly
 * every value is a path with no host, and the first segments sort them into base, nbs, viplimo,
 * deepdriving and mall services plus an SDK/Api group. One entry instead holds a full address with
 * its own scheme and host. There are no methods or state, so callers read the constants directly.
 * Java copies each constant into every class that reads it, so a changed path reaches only classes
 * recompiled after the change.
 */
package com.elvevex.tonghui.config;

/**
 * 接口地址类
 */

public class ApplicationUrl {


    //BaseUrl
    public static final String BASE_URL =  "service/base/api/m.basedata.get.php";
    /**
     * Same basedata script family as BASE_URL but ending in check rather than get, so it names a
     * separate server script and the two are not interchangeable.
     */
    public static final String BASE_URL_CHECK =  "service/base/api/m.basedata.check.php";


    //首页
    public static final String URL_HOME = "service/base/api/m.homepage.get.php";
    //登陆
    public static final String URL_INTO_LOGIN = "service/base/api/m.member.login.php";
    //注册
    public static final String URL_REGISTER = "service/base/api/m.member.register.php";
    //发送验证码
    public static final String URL_ver_CODE = "service/base/api/m.verifycode.send.php";
    //检查验证码
    public static final String URL_ver_CODE_CHECK = "service/base/api/m.verifycode.check.php";
    //忘记密码
    public static final String URL_FORGET = "service/base/api/m.member.resetpwd.php";
    //会员信息
    public static final String URL_MEMBER_INFO = "service/base/api/m.member.get.php";
    //quanbu
    public static final String URL_AREA_FULL_LIST = "service/base/api/m.area.full.list.php";
    //im头像上传
    public static final String URL_IMAGE_UPLOAD = "service/base/api/m.member.upload.php";
    //更改资料
    public static final String URL_IMAGE_UPDATE = "service/base/api/m.member.update.php";
    //验证密码是否正确
    public static final String URL_PASSWORD_CHECK = "service/base/api/m.password.check.php";
    //修改密码
    public static final String URL_MODIFY_PASSWORD = "service/base/api/m.member.changepwd.php";
    //我的车辆类型列表
    public static final String URL_MY_CAR_TYPE_LIST = "service/base/api/m.cartype.list.php";
    //我的车辆车型详情
    public static final String URL_MY_CAR_DETAIL = "service/base/api/m.mycar.get.php";
    //删除我的车辆
    public static final String URL_MY_CAR_REMOVE = "service/base/api/m.mycar.remove.php";
    //默认我的车辆
    public static final String URL_MY_CAR_DEFAULT = "service/base/api/m.mycar.default.php";
    //获取我的车辆列表
    public static final String URL_MY_CAR_LIST = "service/base/api/m.mycar.list.php";
    //车辆修改
    public static final String URL_CAR_MODIFY = "service/base/api/m.mycar.update.php";
    //添加常用车辆
    public static final String URL_ADD_CAR = "service/base/api/m.mycar.add.php";
    //车辆大品牌
    public static final String URL_MY_CAR_BRAND_LIST = "service/base/api/m.carbrand.list.php";
    //车辆系列组列表
    public static final String URL_MY_CAR_SERIES_GROUP_LIST = "service/base/api/m.carseries.list.php";
    //添加反馈
    public static final String URL_FEEKBACK = "service/base/api/m.feedback.insert.php";
    //获取消息盒子列表
    public static final String URL_MESSAGE_LIST = "service/base/api/m.member.message.list.php";
    //读取消息
    public static final String URL_MESSAGE_READ = "service/base/api/m.member.message.read.php";
    //删除消息
    public static final String URL_MESSAGE_DELECT = "service/base/api/m.member.message.delete.php";
    //获取服务商列表
    public static final String URL_SERVICE_LIST = "service/base/api/m.serviceitem.list.php";
    /**
     * Home pop-up script on the base service, kept apart from the homepage get path in URL_HOME
     * and the home article list below it.
     */
    public static final String URL_HOME_POP_GET = "service/base/api/m.home.pop.get.php";
    //首页详情
    public static final String URL_HOME_ARTICLE_LIST = "service/base/api/m.home.article.list.php";
    //全部车系
    public static final String URL_CAR_SEARCH = "service/base/api/m.carfuzzy.search.php";
    //获取乘车人列表
    public static final String URL_PASSENGER = "service/base/api/m.member.passenger.list.php";
    //添加常用乘车人
    public static final String URL_PASSENGER_ADD = "service/base/api/m.member.passenger.add.php";
    //修改常用乘车人
    public static final String URL_PASSENGER_UPDATE = "service/base/api/m.member.passenger.update.php";
    //删除常用乘车人
    public static final String URL_PASSENGER_DELECT = "service/base/api/m.member.passenger.delete.php";
    /**
     * Refreshes the member certificate on the my.bs path family, which the id3 and id4 verify and
     * sender paths below also use.
     */
    public static final String URL_CODE_REFRESH = "service/base/api/m.my.bs.cert.refresh.php";
    /**
     * Verifies the id3 code; the matching sender script is URL_ver_CODE_SEND, which sits a few
     * lines down rather than next to it.
     */
    public static final String URL_CODE_VER = "service/base/api/m.my.bs.id3.vcode.verify.php";
    /**
     * id4 counterpart of URL_CODE_VER; its code comes from the id4 sender path in
     * URL_ver_CODE_SEND_BANK on the next line.
     */
    public static final String URL_CODE_VER_BANK = "service/base/api/m.my.bs.id4.vcode.verify.php";
    public static final String URL_ver_CODE_SEND_BANK = "service/base/api/m.my.bs.id4.vcode.sender.php";
    /**
     * Enterprise id4 verification under ent.bs, separate from the member-level my.bs verify paths
     * just above.
     */
    public static final String URL_CODE_VER_COM = "service/base/api/m.ent.bs.id4.verify.php";
    /**
     * Despite the BANK suffix, the path is the enterprise authpay script; URL_CODE_VER_PAY holds
     * its authpay.verify partner.
     */
    public static final String URL_CODE_VER_COM_BANK = "service/base/api/m.ent.bs.authpay.php";
    /**
     * Enterprise registration script, part of the same ent.bs group as the verify, authpay and
     * auth reset paths.
     */
    public static final String URL_CODE_VER_COM_REDISTER = "service/base/api/m.ent.bs.register.php";
    public static final String URL_CODE_VER_PAY = "service/base/api/m.ent.bs.authpay.verify.php";
    public static final String URL_ver_CODE_SEND = "service/base/api/m.my.bs.id3.vcode.sender.php";
    /**
     * Listed among base-service paths but points at the nbs service, the prefix shared by the
     * apporder constants further down.
     */
    public static final String URL_FINACE_CORP_PAY_OK = "service/nbs/api/m.apporder.corp.pay.ok.php";
    //查询企业详情
    public static final String URL_QUERY_COMPANGY = "http://api.qichacha.com/ECIV4/";
    /**
     * Resets enterprise authentication, the last member of the ent.bs group.
     */
    public static final String URL_CODE_AUTH_RESET = "service/base/api/m.ent.bs.auth.reset.php";
    //查询企业详情
    public static final String URL_QUERY_COMPANGY_2 = "SDK/Api/qicc.fuzzy.query.php";
    //满减券列表type == 0
    public static final String URL_TEST_COUPON_LIST = "service/base/api/m.member.coupon.list.php";
    //满减券添加
    public static final String URL_TEST_COUPON_ADD = "service/base/api/m.member.coupon.bind.php";
    //上报条形码
    public static final String URL_SCAN_POST = "service/base/api/m.tool.scancode.php";

    /**
     * Nearby store lookup on the base service; the mall keeps its own store list in
     * URL_MM_STORE_LIST.
     */
    public static final String URL_NEARBY = "service/base/api/m.nearby.store.php";
    //获取车险(bid)
    public static final String URL_BID_ORDER_LIST = "service/nbs/api/m.bid.order.list.php";
    //获取车险详情(bid)
    public static final String URL_BID_ORDER_GET = "service/nbs/api/m.bid.order.get.php";
    /**
     * Submit and tobuy steps of the nbs bid order flow, alongside the bid order list and get paths
     * just above.
     */
    public static final String URL_BID_ORDER_SUBMIT = "service/nbs/api/m.bid.order.submit.php";
    public static final String URL_BID_ORDER_BUY = "service/nbs/api/m.bid.order.tobuy.php";
    /**
     * The path has no bid segment: it is the nbs order comment script. It shares its file name
     * with the viplimo and deepdriving order comment paths but is a separate script.
     */
    public static final String URL_BID_ORDER_COMMENT = "service/nbs/api/m.order.comment.php";
    /**
     * nbs rule lookups by car type, special plan and car brand, plus the rule list; the get,
     * search and cartype get rule paths below belong to the same family.
     */
    public static final String URL_FINACE_RULE_CARTYPE_LIST = "service/nbs/api/m.rule.cartype.list.php";
    public static final String URL_FINACE_SPECIAL_PLAN = "service/nbs/api/m.rule.special.list.php";
    public static final String URL_FINANCE_CARNRAND = "service/nbs/api/m.rule.carbrand.list.php";
    public static final String URL_FINANCE_RULE_LIST = "service/nbs/api/m.rule.list.php";
    //get(nbs)
    public static final String URL_FINANCE_RULE_GET = "service/nbs/api/m.rule.get.php";
    //get(search)
    public static final String URL_FINANCE_RULE_SEARCH = "service/nbs/api/m.rule.search.php";
    //getrule/car/type
    public static final String URL_RULE_CAR_TYPE_GET = "service/nbs/api/m.rule.cartype.get.php";
    //get/my/credit/info
    public static final String URL_REFEREE_CREDIT = "service/base/api/m.my.credit.info.php";
    //list/my/credit/trans
    public static final String URL_REFEREE_CREDIT_LIST = "service/base/api/m.my.credit.trans.list.php";
    //apply/my/credit
    public static final String URL_REFEREE_APPLY = "service/base/api/m.my.credit.apply.php";
    //apply/my/credit/list
    public static final String URL_REFEREE_APPLY_LIST = "service/base/api/m.my.credit.apply.list.php";
    //活动活动分享
    public static final String URL_MY_ACTIVITY_SHARE = "service/base/api/m.my.activity.share.php";
    //list/my/point/history
    public static final String URL_MY_POINT_HISTORY = "service/base/api/m.my.point.history.php";
    //list/my/point/task
    public static final String URL_MY_POINT_TASK_LIST = "service/base/api/m.my.point.task.list.php";
    //finish/my/point/task
    public static final String URL_MY_POINT_TASK_FINISH = "service/base/api/m.my.task.finish.php";
    //urlget/carbrand/list
    public static final String URL_FINANCE_CARBRAND_LIST = "service/nbs/api/m.quote.carbrand.list.php";
    //get/carseries/list
    public static final String URL_FINANCE_CARSERIES_LIST = "service/nbs/api/m.quote.carseries.list.php";
    //list/car/type
    public static final String URL_FINANCE_CAR_TYPE_LIST = "service/nbs/api/m.quote.cartype.list.php";
    //material/get
    public static final String URL_FINANCE_ORDER_MATERIAL = "service/nbs/api/m.apporder.material.get.php";
    //material/save
    public static final String URL_FINANCE_MATERIAL_SAVE = "service/nbs/api/m.apporder.material.save.php";
    //list/pay
    public static final String URL_FINANCE_ORDER_PAYPLAN = "service/nbs/api/m.apporder.payplan.php";
    /**
     * Sign-in status and sign-in action both sit under my.task, the same prefix as
     * URL_MY_POINT_TASK_FINISH.
     */
    public static final String URL_SIGN_STATUS = "service/base/api/m.my.task.sign.status.php";
    public static final String URL_SIGN_IN = "service/base/api/m.my.task.sign.php";
    /**
     * Named for viplimo but served by the base service; the card, card history, goods and member
     * card paths after it are on the viplimo service.
     */
    public static final String URL_MEMBER_VIP_INFO = "service/base/api/m.viplimo.member.get.php";
    public static final String URL_MEMBER_VIP_CARD = "service/viplimo/api/m.vip.card.php";
    public static final String URL_PHONE_CHECK = "service/base/api/m.phone.check.php";
    public static final String URL_MEMBER_CARD_HIS_LIST = "service/viplimo/api/m.member.card.his.php";
    public static final String URL_MEMBER_LIST = "service/viplimo/api/m.goods.list.php";
    public static final String URL_MEMBER_CARD_LIST = "service/viplimo/api/m.member.card.list.php";
    /**
     * One of three separate coupon bind scripts: my.coupon.bind here, member.coupon.bind in
     * URL_TEST_COUPON_ADD and member.limo.coupon.bind in URL_COUPON_BIND.
     */
    public static final String URL_COUPON_BIND_2 = "service/base/api/m.my.coupon.bind.php";
    public static final String URL_MEMBER_ORDER_LIST = "service/viplimo/api/m.order.list.php";
    public static final String URL_MEMBER_ADDR_ADD = "service/base/api/m.member.address.add.php";
    public static final String URL_MEMBER_ADDR_UPDATE = "service/base/api/m.member.address.update.php";
    public static final String URL_MEMBER_ADDR_DELETE = "service/base/api/m.member.address.delete.php";
    public static final String URL_MEMBER_ADDR_LIST = "service/base/api/m.member.address.list.php";
    /**
     * The constant name says create, but the path is the deepdriving order coupon verify script.
     */
    public static final String URL_COUPON_CREATE = "service/deepdriving/api/m.order.coupon.verify.php";
    /**
     * Flight lookups use the SDK/Api group rather than a service path; this constant and
     * URL_AIR_FLIGHT_2 name two different scripts.
     */
    public static final String URL_AIR_FLIGHT = "SDK/Api/jisu.flightno.query.php";
    public static final String URL_AIR_FLIGHT_2 = "SDK/Api/fcz.flight.query.php";
    /**
     * Car filter for viplimo orders, on the same service as the pay prepare, create, cancel and
     * pay paths that follow.
     */
    public static final String URL_CAR_FILTER = "service/viplimo/api/m.order.car.filter.php";
    /**
     * Full and simple price calculation are both on deepdriving, while the neighbouring order
     * create, cancel and pay paths use viplimo.
     */
    public static final String URL_ORDER_CALC = "service/deepdriving/api/m.order.calc.php";
    public static final String URL_CAR_CALC_SIMPLE = "service/deepdriving/api/m.order.calc.simple.php";
    public static final String URL_ORDER_PRE_INFO = "service/viplimo/api/m.order.pay.prepare.php";
    /**
     * viplimo has two order creation scripts: rent.create here and normal.create in
     * URL_ORDER_CREAT on the next line.
     */
    public static final String URL_ORDER_CAR_CREST = "service/viplimo/api/m.order.rent.create.php";
    public static final String URL_ORDER_CREAT = "service/viplimo/api/m.order.normal.create.php";
    public static final String URL_ORDER_CANCEL = "service/viplimo/api/m.order.cancel.php";
    public static final String URL_ORDER_COMMENT = "service/viplimo/api/m.order.comment.php";
    /**
     * Payment status check for viplimo orders, grouped with the wx, ali and up unifiedorder
     * scripts on the same service.
     */
    public static final String URL_ORDER_PAY_CHECK = "service/viplimo/api/m.order.pay.check.php";
    /**
     * Despite LIMIT in the name, the path is the plain viplimo order pay script.
     */
    public static final String URL_ORDER_PAY_LIMIT = "service/viplimo/api/m.order.pay.php";
    public static final String URL_ORDER_PAY_WX = "service/viplimo/api/m.wx.unifiedorder.php";
    public static final String URL_ORDER_PAY_AL = "service/viplimo/api/m.ali.unifiedorder.php";
    public static final String URL_ORDER_PAY_UN = "service/viplimo/api/m.up.unifiedorder.php";
    public static final String URL_ORDER_DETAIL = "service/viplimo/api/m.order.get.php";
    /**
     * URL_COUPON_LIST_2 holds the same path. The two are separate constants, so editing one leaves
     * the other unchanged.
     */
    public static final String URL_COUPON_LIST_3 = "service/base/api/m.my.coupon.list.php";
    public static final String URL_COUPON_SHARED = "service/base/api/m.my.coupon.shared.php";
    public static final String URL_COUPON_REPOST = "service/base/api/m.my.coupon.repost.php";
    public static final String URL_COUPON_SHARED_CANCEL = "service/base/api/m.my.coupon.cancelshare.php";
    public static final String URL_COUPON_BIND = "service/base/api/m.member.limo.coupon.bind.php";
    /**
     * Same value as URL_COUPON_LIST_3, and distinct from the member.limo coupon list in
     * URL_COUPON_LIST just below.
     */
    public static final String URL_COUPON_LIST_2 = "service/base/api/m.my.coupon.list.php";
    //member/limo/coupon/list
    public static final String URL_COUPON_LIST = "service/base/api/m.member.limo.coupon.list.php";
    /**
     * Bill detail, pending, current and list scripts, all under my.bill on the base service.
     */
    public static final String URL_REFEREE_BILL_DETAIL = "service/base/api/m.my.bill.detail.php";
    public static final String URL_REFEREE_BILL_PENDING = "service/base/api/m.my.bill.pending.php";
    public static final String URL_REFEREE_BILL_CURRENT = "service/base/api/m.my.bill.current.php";
    public static final String URL_REFEREE_BILL_LIST = "service/base/api/m.my.bill.list.php";
    /**
     * Transfer payments: one pay check plus a transfer script per channel (wx, ali, up), mirroring
     * the channel triples used for orders.
     */
    public static final String URL_REFUND_PAY_CHECK = "service/base/api/m.my.transfer.pay.check.php";
    public static final String URL_REFUND_PAY_WX = "service/base/api/m.my.wx.transfer.php";
    public static final String URL_REFUND_PAY_AL = "service/base/api/m.my.ali.transfer.php";
    public static final String URL_REFUND_PAY_UN = "service/base/api/m.my.up.transfer.php";
    /**
     * Mall goods list and homepage use the mm prefix instead of the m prefix used by the other
     * services.
     */
    public static final String URL_MM_GOODS_LIST = "service/mall/api/mm.goods.list.php";
    public static final String URL_MM_HOME_PAGE_GET = "service/mall/api/mm.homepage.get.php";
    /**
     * The deepdriving payment set is a generic order pay, ali and wx unifiedorder, a pay check and
     * up unifiedorder. The script file names match the viplimo set even though the constant names
     * differ.
     */
    public static final String URL_PAY_PLATFORM = "service/deepdriving/api/m.order.pay.php";
    public static final String URL_PAY_ALIPAY = "service/deepdriving/api/m.ali.unifiedorder.php";
    public static final String URL_PAY_WECHAT = "service/deepdriving/api/m.wx.unifiedorder.php";
    /**
     * The path has no channel segment: it is the deepdriving order pay check, with the same file
     * name as URL_ORDER_PAY_CHECK on viplimo.
     */
    public static final String URL_PAY_WECHAT_CHECK = "service/deepdriving/api/m.order.pay.check.php";
    public static final String URL_PAY_UN = "service/deepdriving/api/m.up.unifiedorder.php";
    /**
     * nbs application order list and detail, under the same apporder prefix as the material,
     * payplan and scene-loan constants.
     */
    public static final String URL_FINACE_ORDER = "service/nbs/api/m.apporder.list.php";
    public static final String URL_FINACE_ORDER_DETAIL = "service/nbs/api/m.apporder.get.php";



    //优惠券
    public static final String URL_COUPON_CHANNEL_LIST = "service/base/api/m.coupon.channel.list.php";
    //订单查询
    public static final String URL_STAFF_ORDER_LIST = "service/deepdriving/api/m.order.list.php";
    //订单详情
    public static final String URL_STAFF_ORDER_DETAIL = "service/deepdriving/api/m.order.get.php";
    //订单取消
    public static final String URL_STAFF_ORDER_CANCEL = "service/deepdriving/api/m.order.cancel.php";
    //订单评论
    public static final String URL_STAFF_ORDER_COMMENT = "service/deepdriving/api/m.order.comment.php";
    //推荐车辆列表
    public static final String URL_CAR_RECOMMEND = "service/deepdriving/api/m.car.recommend.list.php";
    //车辆基础列表
    public static final String URL_CAR_LIST = "service/deepdriving/api/m.car.list.php";
    //车辆详情
    public static final String URL_CAR_DETAIL = "service/deepdriving/api/m.car.detail.php";
    //用户预览
    public static final String URL_ORDER_PREPARE = "service/deepdriving/api/m.order.pay.prepare.php";
    //行程规划
    public static final String URL_ORDER_CREATE = "service/deepdriving/api/m.order.create.php";
    //提交下单
    public static final String URL_ORDER_SERVICE_BUY = "service/deepdriving/api/m.order.service.buy.php";
    //费用信息
    public static final String URL_ORDER_SIMPLE= "service/deepdriving/api/m.order.simple.get.php";
    //订单时间限制
    public static final String URL_STAFF_ORDER_TIME = "service/deepdriving/api/m.order.pay.timelimit.php";
    //车辆时间限制
    public static final String URL_CAR_FREETIME = "service/deepdriving/api/m.car.freetime.php";
    //时间线
    public static final String URL_REFEREE_TIME_LINE = "service/deepdriving/api/m.order.timeline.php";
    //材料信息
    public static final String URL_REFEREE_MATERIAL = "service/deepdriving/api/m.order.material.list.php";
    //评论列表
    public static final String URL_REFEREE_COMMENT_LIST = "service/deepdriving/api/m.car.comment.list.php";
    //引荐
    public static final String URL_REFEREE_ADD = "service/deepdriving/api/m.order.referee.add.php";
    //合同创建
    public static final String URL_CONTRACT_CREAT = "service/deepdriving/api/m.order.contract.create.php";
    //费用冻结
    public static final String URL_ORDER_FUND_FREEZE = "service/deepdriving/api/m.order.fund.freeze.php";
    //费用查询
    public static final String URL_ORDER_FUND_QUERY = "service/deepdriving/api/m.order.fund.query.php";
    //获取还车时间
    public static final String URL_CAR_RETURNDAY = "service/deepdriving/api/m.car.returnday.get.php";


    /****************场景贷***********************/
    public static final String URL_FINACE_AGREE_SIGN = "service/nbs/api/m.apporder.agree.sign.php";
    /**
     * The scene-loan group covers the contract list, the apply script for creating an application
     * order, and case-level wx and ali unifiedorder scripts.
     */
    public static final String URL_FINACE_CONTRACT_LIST = "service/nbs/api/m.apporder.contract.list.php";
    public static final String URL_FINANCE_ORDER_CREAT = "service/nbs/api/m.apporder.apply.php";
    public static final String URL_FINACE_PAY_WX = "service/nbs/api/m.case.wx.unifiedorder.php";
    public static final String URL_FINACE_PAY_AL = "service/nbs/api/m.case.ali.unifiedorder.php";
    /**
     * The only notify path in the class, placed with the nbs case payment scripts.
     */
    public static final String URL_FINACE_PAY_WX_NOTIFY = "service/nbs/api/m.case.wx.notify.php";
    /**
     * Saves guarantor data for an application order, under the same apporder prefix as the
     * material save path.
     */
    public static final String URL_FINANCE_ORDER_GUARANTOR_SAVE = "service/nbs/api/m.apporder.guarantor.save.php";




    /*****************************************************/




    public static final String URL_CUT_ORDER_GET = "service/nbs/api/m.cut.order.get.php";
    //获取品牌列表
    public static final String URL_BID_CAR_BRAND_LIST = "service/nbs/api/m.bid.carbrand.list.php";
    /**
     * Bid car series search; the group list, series list and type list paths after it come from
     * the same bid family.
     */
    public static final String URL_BID_CAR_SEARCH = "service/nbs/api/m.bid.carseries.search.php";
    //获取车系分组列表
    public static final String URL_BID_CAR_SERIES_GROUP_LIST = "service/nbs/api/m.bid.carseries.group.list.php";
    //获取车系列表
    public static final String URL_BID_CAR_SERIES_LIST = "service/nbs/api/m.bid.carseries.list.php";
    //获取车型列表
    public static final String URL_BID_CAR_TYPE_LIST = "service/nbs/api/m.bid.cartype.list.php";
    //提交订单
    public static final String URL_BID_ORDER_CUT_SUBMIT = "service/nbs/api/m.cut.order.submit.php";
    //获取搜价订单列表
    public static final String URL_BID_CUT_ORDER_LIST = "service/nbs/api/m.cut.order.list.php";
    //获取用户盖章车型评价列表
    public static final String URL_CAR_TYPE_COMMENT_LIST = "service/base/api/m.cartype.comment.list.php";
    /**
     * Bid payment scripts: wx and ali unifiedorder, plus the LM constant pointing at the plain
     * m.bid.order.pay script.
     */
    public static final String URL_BID_CUT_PAY_WX = "service/nbs/api/m.bid.wx.unifiedorder.php";
    public static final String URL_BID_CUT_PAY_AL = "service/nbs/api/m.bid.ali.unifiedorder.php";
    public static final String URL_BID_CUT_PAY_LM = "service/nbs/api/m.bid.order.pay.php";

    //申请车型
    public static final String URL_CAR_APPLY_SUBMIT = "service/base/api/m.car.apply.submit.php";
    //用户添加上传附件
    public static final String URL_API_ATTACHMENT_UPLOAD = "service/base/api/api.attachment.upload.php";
    /**
     * Counterpart of URL_API_ATTACHMENT_UPLOAD; both use the api.attachment prefix rather than m.
     */
    public static final String URL_API_ATTACHMENT_DELETE = "service/base/api/api.attachment.delete.php";
    /*****************商城******************************/
    public static final String URL_CART_ADD = "service/mall/api/mm.mycart.add.php";
    /**
     * Cart scripts on the mall service: list, decrement, pick, delete and settle, with add held in
     * URL_CART_ADD.
     */
    public static final String URL_SHOPPING_CART = "service/mall/api/mm.mycart.list.php";
    public static final String URL_CART_DEC = "service/mall/api/mm.mycart.dec.php";
    public static final String URL_CART_PICK = "service/mall/api/mm.mycart.pick.php";
    public static final String URL_CART_DELETE = "service/mall/api/mm.mycart.delete.php";
    /**
     * Settle and order create come next, then the mall order list and detail scripts.
     */
    public static final String URL_CART_SETTLE = "service/mall/api/mm.mycart.settle.php";
    public static final String URL_CART_ORDER_CREAT = "service/mall/api/mm.order.create.php";
    public static final String URL_CART_ORDER_LIST = "service/mall/api/mm.order.list.php";
    public static final String URL_CART_ORDER_GET = "service/mall/api/mm.order.get.php";
    /**
     * Mall order pay, then the wx and ali unifiedorder scripts and a pay check; there is no up
     * channel here.
     */
    public static final String URL_CART_ORDER_PAY = "service/mall/api/mm.order.pay.php";
    public static final String URL_CART_WX_PAY = "service/mall/api/mm.wx.unifiedorder.php";
    public static final String URL_CART_ALI_PAY = "service/mall/api/mm.ali.unifiedorder.php";
    public static final String URL_CART_CHECK_PAY = "service/mall/api/mm.order.pay.check.php";
    /**
     * Closing an order and hiding it are separate scripts.
     */
    public static final String URL_CART_CLOSE_ORDER = "service/mall/api/mm.order.close.php";
    /**
     * Named DELECT, but the script is mm.order.hide.
     */
    public static final String URL_CART_CLOSE_DELECT = "service/mall/api/mm.order.hide.php";
    /**
     * Mall store list, separate from the base-service nearby store path in URL_NEARBY.
     */
    public static final String URL_MM_STORE_LIST = "service/mall/api/mm.store.list.php";



    /**
     * Same path as URL_CART_ADD. It is a separate constant, so each must be edited on its own.
     */
    public static final String URL_MM_MY_CART_ADD = "service/mall/api/mm.mycart.add.php";
    /**
     * Prepay and its check form a second pay step beside the order pay and pay check scripts
     * above.
     */
    public static final String URL_CART_ORDER_PREPAY = "service/mall/api/mm.order.prepay.php";
    public static final String URL_CART_ORDER_PREPAY_CHECK = "service/mall/api/mm.order.prepay.check.php";




}
