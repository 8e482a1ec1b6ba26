/*
 * Declares one method returning a row number for indexed list items.
 */
package com.elvevex.tonghui.model.been;

/**
 * 带索引的数据
 */
public interface IndexedData {
    int getRowNo();
}
