/*
 * Holds one home grid entry as stored in the applist table, plus an icon value and a rank kept
 * only in memory. Every Integer field starts at -1.
 */
package com.norvetro.wfb.data.model;

public class AppItem  {

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    private String appName = "";
    /**
     * The database id of the entry. AppListManager uses 1 to 8 for its built-in entries.
     */
    public Integer id = -1;
    public Integer orderId = -1;
    public Integer selected = -1;

    public AppItem() {
    }


    public void setAppName(String appName) {
        this.appName = appName;

    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public Integer getSelected() {
        return selected;
    }

    public void setSelected(Integer selected) {
        this.selected = selected;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * AppListManager fills this from SessionState.menuIcons; it is never written to the table.
     */
    private int position = -1;
    public void setPosition(int position){
        this.position = position;
    }
    public int getPosition(){
        return position;
    }

    private int rank = -1;
}
