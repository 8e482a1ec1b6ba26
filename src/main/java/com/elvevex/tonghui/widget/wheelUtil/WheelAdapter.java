package com.elvevex.tonghui.widget.wheelUtil;

/**
 * Source of the texts a WheelView shows. getItem may return null.
 */
public interface WheelAdapter {

    /**
     * 获取项目的数量
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * 返回给定位置的wheel view item
     * @param index 项目号
     * @return the wheel item text或者Null
     */
    String getItem(int index);

    /**
     * 返回项目的最大长度
     * @return the maximum item length
     */
    int getMaximumLength();
}
