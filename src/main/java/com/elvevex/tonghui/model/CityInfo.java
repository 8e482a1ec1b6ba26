/*
 * Holds a picker entry with a name and a list of Shi, each with a name and area strings;
 * getPickerViewText shows the top-level name.
 */
package com.elvevex.tonghui.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class CityInfo implements IPickerViewData {

    public String name;
    public List<Shi> city;

    public static class Shi {
        public String name;
        public List<String> area;

    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
