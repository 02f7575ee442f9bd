/*
 * Picker item for a province: only name is shown, since both getPickerViewText and toString return
 * it, while id, description and others are stored but not read here.
 */
package com.brinovel.chuangying.base;

/**
 * 选择器的省份项
 */
public class ProvinceBean {
    private long id;
    private String name;
    private String description;
    private String others;

    public ProvinceBean(long id, String name, String description, String others) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.others = others;
    }

    public String getPickerViewText() {
        return name;
    }

    // 选择器的滚轮显示的文字
    @Override
    public String toString() {
        return getPickerViewText();
    }
}
