/*
 * Holds one product as read by ProductDao. Image bytes are copied on set, and image URLs are added
 * to a list that starts empty. It is Serializable so it can be passed whole.
 */
package com.norvetro.wfb.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @brief bean micro product info
 */
public class ProductInfo implements Serializable {

    private Integer id = 0;
    private String name = "";
    private String viewId = "";
    private byte[] image;
    private List<String> imageUrls = new ArrayList<String>();
    private String type = "";


    public ProductInfo() {
    }


    public void setName(String s) {
        name = s;
    }

    /**
     * URLs are appended to any already held, never replaced. A null list adds nothing.
     */
    public void addImageUrls(List<String> urls) {
        if (urls != null) {
            for (String item : urls) {
                imageUrls.add(item);
            }
        }
    }

    public void setImage(byte[] data) {
        // The array is copied so later changes to the caller's array do not reach this object. A
        // null or empty array leaves the image as it was, which starts as null.
        if (data != null && data.length != 0) {
            image = new byte[data.length];
            System.arraycopy(data, 0, image, 0, data.length);
        }
    }

    public void setViewId(String id) {
        viewId = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
