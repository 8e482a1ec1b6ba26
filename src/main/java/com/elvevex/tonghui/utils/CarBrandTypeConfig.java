/*
 * Turns base data into the flat lists a brand-and-series picker shows, and keeps the selection
 * flags on them. The base data holds brands grouped by sort key plus one hot-cars group.
 * getBrandData builds one list: the hot entry first, then each group's header followed by its
 * brands; brands and the hot entry get their own series lists, each headed by a header entry.
 * getSeriesData returns one entry's series list, and the two set…SelectInfos methods move a
 * selected flag between indices. getCarCharInfos builds the index letters: 热 first, then each
 * group's sort key except 热.
 */
package com.elvevex.tonghui.utils;

import android.text.TextUtils;

import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.BaseDateInfo;
import com.elvevex.tonghui.model.entity.CarBrandInfo;
import com.elvevex.tonghui.model.entity.CarCharInfo;

import java.util.ArrayList;
import java.util.List;

public class CarBrandTypeConfig {

    /**
     * Sort groups; each has a sort name, a sort key and a list of brands with optional series.
     */
    private  List<BaseDateInfo.DataBean.CarbrandsBean> carbrands;
    private BaseDateInfo.DataBean.HotcarsBean hotcars;

    public CarBrandTypeConfig(List<BaseDateInfo.DataBean.CarbrandsBean> carbrands,BaseDateInfo.DataBean.HotcarsBean hotcars) {
        this.carbrands = carbrands;
        this.hotcars = hotcars;
    }


    /**
     * Clears the flag at the old index and sets it at the new one; when the two are equal, the
     * flag is just set. It changes and returns the same list, and both indices must be in range.
     */
    public List<CarBrandInfo> setCarBrandSelectInfos(List<CarBrandInfo> carBrandInfos,int currentPosition,int currentCarBrandPosition){
        if (currentCarBrandPosition!=currentPosition){
            carBrandInfos.get(currentPosition).setBrandSelect(false);
            carBrandInfos.get(currentCarBrandPosition).setBrandSelect(true);
        }else {
            carBrandInfos.get(currentCarBrandPosition).setBrandSelect(true);
        }

        return carBrandInfos;
    }

    public List<CarBrandInfo.CarSeriesInfo> setCarSeriesSelectInfos(List<CarBrandInfo.CarSeriesInfo> carSeriesInfos,int currentSelectPosition,int currentPosition){
        // -1 on either side means no selection; e.g. 2 to -1 only clears index 2, and -1 to 3 only
        // sets index 3.
        if (currentSelectPosition!=currentPosition){
            // -1 表示没有选中项
            if (currentSelectPosition!=-1){
                carSeriesInfos.get(currentSelectPosition).setSeriesSelect(false);
            }
            if (currentPosition!=-1){
                carSeriesInfos.get(currentPosition).setSeriesSelect(true);
            }
        }else {
            // When the indices are equal, the flag is set only if neither is -1.
            if (currentPosition!=-1&&currentSelectPosition!=-1){
                carSeriesInfos.get(currentPosition).setSeriesSelect(true);
            }
        }
        return carSeriesInfos;
    }

    public List<CarBrandInfo> getBrandData(int currentMarkingPosition,int currentItem) {
        CarBrandInfo carBrand;
        List<CarBrandInfo> carBrandInfos = new ArrayList<>();
        carBrandInfos.clear();
        // b runs one past the group count: b == 0 adds the hot entry, and b >= 1 handles group
        // b-1.
        for (int b = 0;b<=carbrands.size();b++){
            if (b!=0){
                // a runs one past the brand count: a == 0 adds the group header, and a >= 1 adds
                // brand a-1. E.g. groups of 2 and 3 brands give 1 + 3 + 4 = 8 entries.
                for (int a=0;a<=carbrands.get(b-1).getSortlist().size();a++){
                    carBrand = new CarBrandInfo();
                    BaseDateInfo.DataBean.CarbrandsBean carbrandsBean = carbrands.get(b-1);
                    if (a==0){
                        // Headers get id "0", the group's sort name and an empty image.
                        carBrand.setBrandId("0");
                        carBrand.setBrandNm(carbrandsBean.getSortnm());
                        carBrand.setBrandImage("");
                    }else {
                        carBrand.setBrandId(carbrandsBean.getSortlist().get(a - 1).getBrandid());
                        carBrand.setBrandNm(carbrandsBean.getSortlist().get(a - 1).getBrandnm());
                        // The logo path is appended to the image base URL.
                        carBrand.setBrandImage(Constant.URL_IMAGE +carbrandsBean.getSortlist().get(a - 1).getLogo());
                        if (carbrandsBean.getSortlist().get(a-1).getSublist()!=null){
                            // Series are attached only to brands whose sublist is non-null.
                            carBrand.setSeriesInfos(getBrandSeriesData(carbrandsBean.getSortlist().get(a-1).getBrandnm(),carbrandsBean.getSortlist().get(a-1).getSublist()));
                        }
                    }
                    //初始化选中的
                    int nowPosition = carBrandInfos.size();
                    // Entries are appended in order, so the current size is this entry's final
                    // index; only the entry at currentMarkingPosition starts selected.
                    if (nowPosition==currentMarkingPosition){
                        carBrand.setBrandSelect(true);
                    }else {
                        carBrand.setBrandSelect(false);
                    }
                    carBrandInfos.add(nowPosition,carBrand);
                }
            }else {
                carBrand = new CarBrandInfo();
                carBrand.setBrandId("0");
                carBrand.setBrandNm(hotcars.getSortnm());
                carBrand.setBrandImage("");
                // The hot entry gets series only when the hot sort list exists.
                if (hotcars.getSortlist()!=null){
                    carBrand.setSeriesInfos(getHotSeriesData());
                }
                //初始化选中的
                int nowPosition = carBrandInfos.size();
                if (nowPosition==currentMarkingPosition){
                    carBrand.setBrandSelect(true);
                }else {
                    carBrand.setBrandSelect(false);
                }
                carBrandInfos.add(nowPosition,carBrand);
            }
        }
        return carBrandInfos;
    }


    public List<CarBrandInfo.CarSeriesInfo> getSeriesData(List<CarBrandInfo> carBrandInfos,int currentItem){
        List<CarBrandInfo.CarSeriesInfo> carSeriesInfos;
        // Returns the list stored on that entry, so currentItem must be a valid index into the
        // brand list.
        carSeriesInfos = carBrandInfos.get(currentItem).getSeriesInfos();
        return carSeriesInfos;
    }

    /**
     * Builds one brand's series list: index 0 is a header with id "0", the brand's name and image
     * value "2", then one entry per series with its image URL; all start unselected.
     */
    private List<CarBrandInfo.CarSeriesInfo> getBrandSeriesData(String brandNm,List<BaseDateInfo.DataBean.CarbrandsBean.SortlistBeanX.SublistBeanX> sublistBeanXES){
        // 一次获取设置好之后传到外面
        List<CarBrandInfo.CarSeriesInfo> carSeriesInfos = new ArrayList<>();
        CarBrandInfo.CarSeriesInfo carSeriesInfo;
        carSeriesInfos.clear();
        // Gives size + 1 entries; e.g. 4 series give 5 entries, with series k at index k + 1.
        for (int a=0;a<=sublistBeanXES.size();a++){
            carSeriesInfo = new CarBrandInfo.CarSeriesInfo();
            if (a==0){
                carSeriesInfo.setSeriesId("0");
                carSeriesInfo.setSeriesNm(brandNm);
                carSeriesInfo.setSeriesImage("2");
            }else {
                carSeriesInfo.setSeriesId(sublistBeanXES.get(a - 1).getSeriesid());
                carSeriesInfo.setSeriesNm(sublistBeanXES.get(a - 1).getSeriesnm());
                carSeriesInfo.setSeriesImage(Constant.URL_IMAGE +sublistBeanXES.get(a - 1).getImageurl());
            }
            carSeriesInfo.setSeriesSelect(false);
            carSeriesInfos.add(a,carSeriesInfo);
        }
        return carSeriesInfos;
    }

    /**
     * Same layout for the hot group, headed by the hot sort name; it is called only when the hot
     * sort list is non-null.
     */
    private List<CarBrandInfo.CarSeriesInfo> getHotSeriesData(){
        // 一次获取设置好之后传到外面
        List<CarBrandInfo.CarSeriesInfo> carSeriesInfos = new ArrayList<>();
        CarBrandInfo.CarSeriesInfo carSeriesInfo;
        carSeriesInfos.clear();
        for (int a=0;a<=hotcars.getSortlist().size();a++){
            carSeriesInfo = new CarBrandInfo.CarSeriesInfo();
            if (a==0){
                carSeriesInfo.setSeriesId("0");
                carSeriesInfo.setSeriesNm(hotcars.getSortnm());
                carSeriesInfo.setSeriesImage("2");
            }else {
                carSeriesInfo.setSeriesId(hotcars.getSortlist().get(a - 1).getSeriesid());
                carSeriesInfo.setSeriesNm(hotcars.getSortlist().get(a - 1).getSeriesnm());
                carSeriesInfo.setSeriesImage(Constant.URL_IMAGE +hotcars.getSortlist().get(a - 1).getImageurl());
            }
            carSeriesInfo.setSeriesSelect(false);
            carSeriesInfos.add(a,carSeriesInfo);
        }
        return carSeriesInfos;
    }

    // 亲手设置获取的所有信息的index
    public List<CarCharInfo> getCarCharInfos(){
        List<CarCharInfo> carCharInfos = new ArrayList<>();
        CarCharInfo carCharInfo;
        int orderId;
        // c == 0 adds 热 for the hot entry; later groups add their sort key unless it is already 热,
        // so 热 appears once.
        for (int c=0;c<=carbrands.size();c++){
            carCharInfo = new CarCharInfo();
            // The current size is the next index, so each letter is appended in group order.
            orderId = carCharInfos.size();
            if (c==0){
                carCharInfo.setCarChar("热");
                carCharInfos.add(orderId,carCharInfo);
            }else if (!TextUtils.equals(carbrands.get(c-1).getSortby(),"热")){
                carCharInfo.setCarChar(carbrands.get(c-1).getSortby());
                carCharInfos.add(orderId,carCharInfo);
            }
        }
        return carCharInfos;
    }
}
