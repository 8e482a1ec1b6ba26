package com.elvevex.tonghui.model.been;

/**
 * 选择的数据
 */
public interface SelectedData{

    /**
     * 是否选择
     */
    boolean isSelected();

    /**
     * 设置选择标志
     */
    void setSelected(boolean selected);
}
