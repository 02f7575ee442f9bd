/*
 * Holds one info card's values in public fields set by the constructor. age and u2eiId are ints,
 * so they read 0 if never set, while height and weight stay as text.
 */
package com.brinovel.chuangying.presenter;

public class AddMryInfoCardParameter {
    public String birthday;
    public String province;
    public String city;
    public int age;
    public String height;
    public String weight;
    public int u2eiId;

    public AddMryInfoCardParameter(String birthday, String province, String city, int age, String height, String weight, int u2eiId) {
        this.birthday = birthday;
        this.province = province;
        this.city = city;
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.u2eiId = u2eiId;
    }
}
