/*
 * Static helpers that refill caller-owned lists in place to drive tab titles and selection flags:
 * title lists are rebuilt as maps with a "title" key, and flag lists as maps with an "isSelect"
 * key, or as GoodslistBean objects whose goods-select flag is set. Each helper clears the passed
 * list before adding, so the caller's list reference stays valid while its contents are replaced.
 * intoResult and initoDetail call setSelect first, which leaves the flag list one entry shorter
 * than the title list. The isAll checks read those flags back and report whether every entry is
 * selected.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandAndAddreInfo {

    /**
     * Fills mTitles with i + 1 entries for index 0 to i: index 0 gets "热门", 1 to 26 get the
     * letters A to Z, and any index above 26 matches no case and gets an empty map. For example i
     * = 3 gives 热门, A, B, C; a negative i leaves the list empty.
     */
    public static void intoResultTip(ArrayList<Map<String, String>> mTitles, int i) {
        mTitles.clear();
        for (int index = 0; index <= i; index++) {
            Map<String, String> map = new HashMap<>();
            switch (index) {
                case 0:
                    map.put("title", "热门");
                    break;
                case 1:
                    map.put("title", "A");
                    break;
                case 2:
                    map.put("title", "B");
                    break;
                case 3:
                    map.put("title", "C");
                    break;
                case 4:
                    map.put("title", "D");
                    break;
                case 5:
                    map.put("title", "E");
                    break;
                case 6:
                    map.put("title", "F");
                    break;
                case 7:
                    map.put("title", "G");
                    break;
                case 8:
                    map.put("title", "H");
                    break;
                case 9:
                    map.put("title", "I");
                    break;
                case 10:
                    map.put("title", "J");
                    break;
                case 11:
                    map.put("title", "K");
                    break;
                case 12:
                    map.put("title", "L");
                    break;
                case 13:
                    map.put("title", "M");
                    break;
                case 14:
                    map.put("title", "N");
                    break;
                case 15:
                    map.put("title", "O");
                    break;
                case 16:
                    map.put("title", "P");
                    break;
                case 17:
                    map.put("title", "Q");
                    break;
                case 18:
                    map.put("title", "R");
                    break;
                case 19:
                    map.put("title", "S");
                    break;
                case 20:
                    map.put("title", "T");
                    break;
                case 21:
                    map.put("title", "U");
                    break;
                case 22:
                    map.put("title", "V");
                    break;
                case 23:
                    map.put("title", "W");
                    break;
                case 24:
                    map.put("title", "X");
                    break;
                case 25:
                    map.put("title", "Y");
                    break;
                case 26:
                    map.put("title", "Z");
                    break;
            }
            mTitles.add(index, map);
        }
    }

    /**
     * Sets tabList to i flags with only position true, then fills mTitles with i + 1 district
     * titles for index 0 to i; indices above 8 get empty maps. With i = 3 and position = 1,
     * tabList becomes false, true, false and mTitles gets four titles.
     */
    public static void intoResult(int i, int position, ArrayList<Map<String, String>> mTitles, List<Map<String, Boolean>> tabList) {
        setSelect(position, i, tabList);
        mTitles.clear();
        for (int index = 0; index <= i; index++) {
            Map<String, String> map = new HashMap<>();
            switch (index) {
                case 0:
                    map.put("title", "附近门店");
                    break;
                case 1:
                    map.put("title", "徐汇区");
                    break;
                case 2:
                    map.put("title", "长宁区");
                    break;
                case 3:
                    map.put("title", "虹口区");
                    break;
                case 4:
                    map.put("title", "浦东新区");
                    break;
                case 5:
                    map.put("title", "普陀区");
                    break;
                case 6:
                    map.put("title", "杨浦区");
                    break;
                case 7:
                    map.put("title", "宝山区");
                    break;
                case 8:
                    map.put("title", "青浦区");
                    break;
            }
            mTitles.add(index, map);
        }
    }

    /**
     * Writes exactly i maps, each true only when its index equals position; a position outside 0
     * to i - 1 leaves all false, and i of 0 or less leaves the list empty.
     */
    public static void setSelect(int position, int i, List<Map<String, Boolean>> tabList) {
        tabList.clear();
        LogUtil.e("1111111", i);
        for (int index = 0; index < i; index++) {
            Map<String, Boolean> map = new HashMap<>();
            if (position == index) {
                map.put("isSelect", true);
            } else {
                map.put("isSelect", false);
            }
            tabList.add(index, map);
        }
        LogUtil.e("1111111", tabList);
    }

    /**
     * Rebuilds the list as i entries that all carry b; i of 0 or less leaves it empty.
     */
    public static void setAllSelect(boolean b, List<Map<String, Boolean>> allSelectAddressList, int i) {
        allSelectAddressList.clear();
        if (b) {
            for (int index = 0; index < i; index++) {
                Map<String, Boolean> map = new HashMap<>();
                map.put("isSelect", true);
                allSelectAddressList.add(index, map);
            }
        } else {
            for (int index = 0; index < i; index++) {
                Map<String, Boolean> map = new HashMap<>();
                map.put("isSelect", false);
                allSelectAddressList.add(index, map);
            }
        }
        LogUtil.e("1111111222222", allSelectAddressList);
    }

    /**
     * Returns false at the first entry whose flag is false. Otherwise each pass sets the result
     * false except the last, which sets it true, so a non-empty all-true list gives true and an
     * empty list gives back the passed-in value unchanged. Each map must hold "isSelect", since
     * unboxing a missing value throws NullPointerException.
     */
    public static boolean isAllSelect(boolean isAllSelect, List<Map<String, Boolean>> addressInfoList) {
        for (int index = 0; index < addressInfoList.size(); index++) {
            if (!addressInfoList.get(index).get("isSelect")) {
                return false;
            }

            if (index == addressInfoList.size() - 1 && addressInfoList.get(index).get("isSelect")) {
                isAllSelect = true;
            } else {
                isAllSelect = false;
            }
        }
        return isAllSelect;
    }

    /**
     * Returns false at the first unselected item; if none is unselected, a non-empty list gives
     * true from its last pass and an empty list returns isGoodsSelect as passed.
     */
    public static boolean isAllGoodsSelect(boolean isGoodsSelect, List<CartListInfo.DataBean.GoodslistBean> goodslist) {
        for (int index = 0; index < goodslist.size(); index++) {

            if (!goodslist.get(index).isGoodsSelect()) {
                return false;
            }

            if (index == goodslist.size() - 1) {
                isGoodsSelect = true;
            }
        }
        return isGoodsSelect;

    }

    /**
     * Rebuilds the flags for i entries and swaps them into tabList in place, so callers holding
     * the list see the change. The entry at position flips its old value, or becomes true when
     * tabList is empty. Other entries are copied from tabList as the same map objects, or set
     * false when tabList is empty. Index 0 is written as false unless position is 0, in which case
     * it flips like any other selected position. A non-empty tabList must hold at least i entries.
     */
    public static void setAllSelect(int position, int i, List<Map<String, Boolean>> tabList) {
        List<Map<String, Boolean>> cartList = new ArrayList<>();
        Boolean unselected = false;
        for (int index = 0; index < i; index++) {
            Map<String, Boolean> map = new HashMap<>();
            if (index == 0 && position != 0) {
                map.put("isSelect", unselected);
                cartList.add(index, map);
            } else if (position == index) {
                if (tabList.size() < 1) {
                    map.put("isSelect", true);
                } else if (tabList.get(index).get("isSelect")) {
                    map.put("isSelect", unselected);
                } else {
                    map.put("isSelect", true);
                }
                cartList.add(index, map);
            } else {
                if (tabList.size() < 1) {
                    map.put("isSelect", unselected);
                    cartList.add(index, map);
                } else {
                    cartList.add(tabList.get(index));
                }
            }
        }
        tabList.clear();
        tabList.addAll(cartList);
        LogUtil.e("111111", tabList);
    }

    /**
     * Rebuilds the list to length i, reusing existing map objects and padding new indices with
     * false maps, then flips the flag at position. With cartList false, true and i = 3, position =
     * 0 gives true, true, false. An i below the current size drops the tail. The flip reads
     * cartList.get(position) before the swap, so a position below i must also be below the old
     * size.
     */
    public static void setCartSelect(int position, int i, List<Map<String, Boolean>> cartList) {
        List<Map<String, Boolean>> cartList1 = new ArrayList<>();
        Boolean unselected = false;
        for (int index = 0; index < i; index++) {
            Map<String, Boolean> map = new HashMap<>();
            if (index > cartList.size() - 1) {
                map.put("isSelect", unselected);
            } else {
                // The same map object is kept, so the flip below changes the caller's existing
                // entry as well as the new list's.
                map = cartList.get(index);
            }

            if (position == index) {
                if (cartList.get(index).get("isSelect")) {
                    map.put("isSelect", unselected);
                } else {
                    map.put("isSelect", true);
                }
            }
            cartList1.add(index, map);
        }
        cartList.clear();
        cartList.addAll(cartList1);
        LogUtil.e("1111111", cartList);
    }

    /**
     * Same steps as setCartSelect but for GoodslistBean items: existing beans are reused and their
     * select flag flipped at position, and indices past the old size get fresh beans set
     * unselected.
     */
    public static void setCart(int position, int i, List<CartListInfo.DataBean.GoodslistBean> cartList) {
        List<CartListInfo.DataBean.GoodslistBean> cartList1 = new ArrayList<>();
        for (int index = 0; index < i; index++) {
            CartListInfo.DataBean.GoodslistBean goodslistBean = new CartListInfo.DataBean.GoodslistBean();
            if (index > cartList.size() - 1) {
                goodslistBean.setGoodsSelect(false);
            } else {
                goodslistBean = cartList.get(index);
            }

            if (position == index) {
                if (cartList.get(index).isGoodsSelect()) {
                    goodslistBean.setGoodsSelect(false);
                } else {
                    goodslistBean.setGoodsSelect(true);
                }
            }
            cartList1.add(index, goodslistBean);
        }
        cartList.clear();
        cartList.addAll(cartList1);
        LogUtil.e("1111111", cartList);
    }

    /**
     * Sets tabList to i flags with only index type true, then fills mTitles with i + 1 maps that
     * all carry tip as the title.
     */
    public static void initoDetail(int type, String tip, int i, ArrayList<Map<String, String>> mTitles, List<Map<String, Boolean>> tabList) {
        mTitles.clear();
        setSelect(type, i, tabList);
        for (int index = 0; index <= i; index++) {
            Map<String, String> map = new HashMap<>();
            map.put("title", tip);
            mTitles.add(index, map);
        }
    }
}
