package com.elvevex.tonghui.model;

import com.baidu.mapapi.search.core.PoiInfo;

/**
 * A place in the address search list: type 1 is a search result, type 2 a search-history entry.
 */
public class TypedPoiInfo {

    private PoiInfo poiInfo;
    private int type;

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    public void setPoiInfo(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
