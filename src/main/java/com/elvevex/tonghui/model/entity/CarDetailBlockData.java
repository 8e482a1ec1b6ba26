/*
 * Describes one block of a car detail page as an int type code plus the payload that block needs.
 * CarDetailBlockType holds three families of codes: trial blocks in 1 to 10, finance blocks in 101
 * to 109 and pick-up choosers in 201 to 203. Each family has a method that lists its codes. The
 * outer object pairs one blockType with nullable slots for trial data, finance data and rule text,
 * and its setters store whatever they get without checking that the filled slots match the type.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.RuleList;

import java.util.Arrays;
import java.util.List;

public class CarDetailBlockData {
    //试乘试驾模块类型
    public static class CarDetailBlockType {
        /**
         * Left out of every list built below, so code that walks getAllTrialTypes never yields
         * this spacer; 1001 also stays clear of the 1xx and 2xx ranges.
         */
        public static final int BLOCK_TYPE_SPACE = 1001;//空模块，用于占位
        public static final int BLOCK_TYPE_BANNER = 1;
        public static final int BLOCK_TYPE_SUMMARY = 2;
        public static final int BLOCK_TYPE_PRICE_PLAN = 10;
        public static final int BLOCK_TYPE_CAR_PARAMS = 3;
        public static final int BLOCK_TYPE_STORE = 4;
        public static final int BLOCK_TYPE_ADVANTAGE = 5;
        public static final int BLOCK_TYPE_NOTICE = 6;
        public static final int BLOCK_TYPE_FLOW = 7;
        public static final int BLOCK_TYPE_COMMENT = 8;
        public static final int BLOCK_TYPE_RECOMMEND = 9;

        /**
         * 获取试乘试驾所有基本类型
         */
        public static List<Integer> getAllTrialTypes() {
            // Follows display order, not numeric order: PRICE_PLAN (10) comes third, right after
            // SUMMARY (2). Arrays.asList returns a fixed-size list, so add or remove on the result
            // throws UnsupportedOperationException, and each call builds a new list.
            return Arrays.asList(BLOCK_TYPE_BANNER, BLOCK_TYPE_SUMMARY, BLOCK_TYPE_PRICE_PLAN, BLOCK_TYPE_CAR_PARAMS,
                    BLOCK_TYPE_STORE, BLOCK_TYPE_ADVANTAGE, BLOCK_TYPE_NOTICE, BLOCK_TYPE_FLOW, BLOCK_TYPE_COMMENT,
                    BLOCK_TYPE_RECOMMEND);
        }

        // ----------- 以下类型为金融子分类 ------------
        public static final int BLOCK_TYPE_BANNER_FINANCE = 101;
        public static final int BLOCK_TYPE_SUMMARY_FINANCE = 102;
        /**
         * Adding 100 to a trial code gives its finance twin only for banner, summary, advantage,
         * notice, flow, comment and recommend. The plan is 103 here against 10, params are 104
         * against 3, and no finance store code exists, so don't map between the families by
         * arithmetic.
         */
        public static final int BLOCK_TYPE_CAR_PLAN_FINANCE = 103;  //金融方案
        public static final int BLOCK_TYPE_CAR_PARAMS_FINANCE = 104;
        public static final int BLOCK_TYPE_ADVANTAGE_FINANCE = 105;
        public static final int BLOCK_TYPE_NOTICE_FINANCE = 106;
        public static final int BLOCK_TYPE_FLOW_FINANCE = 107;
        public static final int BLOCK_TYPE_COMMENT_FINANCE = 108;
        public static final int BLOCK_TYPE_RECOMMEND_FINANCE = 109;

        /**
         * 获取金融商品包含的所有基本类型
         */
        public static List<Integer> getAllFinanceTypes() {
            return Arrays.asList(BLOCK_TYPE_BANNER_FINANCE, BLOCK_TYPE_SUMMARY_FINANCE, BLOCK_TYPE_CAR_PLAN_FINANCE,
                    BLOCK_TYPE_CAR_PARAMS_FINANCE, BLOCK_TYPE_ADVANTAGE_FINANCE, BLOCK_TYPE_NOTICE_FINANCE,
                    BLOCK_TYPE_FLOW_FINANCE, BLOCK_TYPE_COMMENT_FINANCE, BLOCK_TYPE_RECOMMEND_FINANCE);
        }

        // --------- 金融提车时间地点选择独有模块 ---------
        public static final int BLOCK_TYPE_FINANCE_PICK_UP_CAR = 201;
        /**
         * Declared out of numeric order, DATE 203 before STORE 202; the list below orders them by
         * value (car, store, date).
         */
        public static final int BLOCK_TYPE_FINANCE_PICK_UP_DATE = 203;
        public static final int BLOCK_TYPE_FINANCE_PICK_UP_STORE = 202;

        /**
         * 获取金融提车时间地点可选模块
         */
        public static List<Integer> getAllFinancePickUpTypes() {
            return Arrays.asList(BLOCK_TYPE_FINANCE_PICK_UP_CAR, BLOCK_TYPE_FINANCE_PICK_UP_STORE,
                    BLOCK_TYPE_FINANCE_PICK_UP_DATE);
        }
    }

    //车辆详情数据
    private int blockType;

    /**试乘试驾数据**/
    //详情信息
    private CarDetailsBeen.Data.Carinfo carInfo;
    //规则车型信息
    private RuleCarTypeGet.Data ruleCarInfo;

    /**金融信息**/
    private FinanceOrderDetialInfo.DataBean financeOrderInfo;
    //金融模拟支付首付数
    private FinanceFakePlan fakePlan;
    //默认金融说明
    private List<RuleList.Rule> ruleList;

    /**
     * Returns whatever int was last set, 0 if none, with no check that it is one of the
     * CarDetailBlockType codes.
     */
    public int getBlockType() {
        return blockType;
    }

    public void setBlockType(int blockType) {
        this.blockType = blockType;
    }

    public CarDetailsBeen.Data.Carinfo getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarDetailsBeen.Data.Carinfo carInfo) {
        this.carInfo = carInfo;
    }

    public RuleCarTypeGet.Data getRuleCarInfo() {
        return ruleCarInfo;
    }

    public void setRuleCarInfo(RuleCarTypeGet.Data ruleCarInfo) {
        this.ruleCarInfo = ruleCarInfo;
    }

    public FinanceOrderDetialInfo.DataBean getFinanceOrderInfo() {
        return financeOrderInfo;
    }

    public void setFinanceOrderInfo(FinanceOrderDetialInfo.DataBean financeOrderInfo) {
        this.financeOrderInfo = financeOrderInfo;
    }

    public FinanceFakePlan getFakePlan() {
        return fakePlan;
    }

    public void setFakePlan(FinanceFakePlan fakePlan) {
        this.fakePlan = fakePlan;
    }

    public List<RuleList.Rule> getRuleList() {
        return ruleList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getRuleList.
     */
    public void setRuleList(List<RuleList.Rule> ruleList) {
        this.ruleList = ruleList;
    }
}
