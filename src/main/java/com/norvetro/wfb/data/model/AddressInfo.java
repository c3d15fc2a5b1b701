/*
 * Holds one address: a title, a coordinate pair, an id and the parts of a place name, plus a time
 * string. Strings start as "" and coordinates as 0.0. The setters store whatever they get,
 * including null. The place-part getters turn null into "".
 */
package com.norvetro.wfb.data.model;

/**
 * @brief bean address info
 */
public class AddressInfo {
    private String title = "";
    private double latitude = 0.0;
    private double longitude = 0.0;
    /**
     * The id is public with a setter and no getter, and it stays null until set.
     */
    public Integer id = null;
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";
    private String time = "";

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        // A null value is replaced by "" and written back into the field, so later reads and
        // toString also see "".
        if (province == null) {
            province = "";
        }
        return province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        if (city == null) {
            city = "";
        }
        return city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict() {
        if (district == null) {
            district = "";
        }
        return district;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreet() {
        if (street == null) {
            street = "";
        }
        return street;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * The address to show: the street field, which holds the full address of the last fix.
     */
    public String getAddress() {
        return getStreet();
    }

    @Override
    public String toString() {
        // The fields are read directly, so a null that no getter has fixed prints as "null". The
        // street, title, coordinates and time are left out.
        return "[" +
                "province = " + this.province
                + "--city = " + this.city
                + "--district = " + this.district
                + "]";
    }


}
