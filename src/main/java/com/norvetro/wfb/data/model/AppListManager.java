/*
 * Decides which home grid entries are shown and which are not, and stores both sets in the applist
 * table through AppListDao. Two static lists hold the built-in entries. loadSelected falls back to
 * them when the table has no selected rows, and it rewrites the table from them first. Rows read
 * back get their icon again from their name through resolveIcon. loadSelected should run before
 * loadUnselected, because it sets the flag that loadUnselected uses to choose between the defaults
 * and an empty list.
 */
package com.norvetro.wfb.data.model;

import static com.norvetro.wfb.globals.SessionState.menuIcons;
import static com.norvetro.wfb.globals.SessionState.menuLabels;

import android.content.Context;

import com.norvetro.wfb.data.HomeGridDbHelper;
import com.norvetro.wfb.data.dao.AppListDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppListManager {
    /**
     * This is a single shared instance. getInstance builds it once, and later calls ignore the
     * arguments they are given.
     */
    public static AppListManager instance = null;

    private AppListDao dao;

    /**
     * The built-in shown entries have ids 1, 2, 3 and 8. The other entries have ids 4 to 7. Each
     * takes its label and icon from the same index of SessionState.menuLabels and menuIcons.
     */
    public static List<AppItem> defaultApps = new ArrayList<AppItem>();
    public static List<AppItem> otherApps = new ArrayList<AppItem>();
    static {
        // create items
        AppItem ai7 = new AppItem();
        ai7.setAppName(menuLabels[1]);
        ai7.setId(1);
        ai7.setOrderId(1);
        ai7.setSelected(1);
        ai7.setPosition(menuIcons[1]);
        defaultApps.add(ai7);

        AppItem ai8 = new AppItem();
        ai8.setAppName(menuLabels[2]);
        ai8.setId(2);
        ai8.setOrderId(2);
        ai8.setSelected(1);
        ai8.setPosition(menuIcons[2]);
        defaultApps.add(ai8);

        AppItem ai9 = new AppItem();
        ai9.setAppName(menuLabels[3]);
        ai9.setId(3);
        ai9.setOrderId(3);
        ai9.setSelected(1);
        ai9.setPosition(menuIcons[3]);
        defaultApps.add(ai9);

        AppItem ai10 = new AppItem();
        // This entry is added with selected 0, but saveSelected sets it to 1 and its orderId to 3
        // when the defaults are stored.
        ai10.setAppName(menuLabels[0]);
        ai10.setId(8);
        ai10.setOrderId(4);
        ai10.setSelected(0);
        ai10.setPosition(menuIcons[0]);
        defaultApps.add(ai10);


        AppItem ai1 = new AppItem();
        ai1.setAppName(menuLabels[4]);
        ai1.setId(4);
        ai1.setOrderId(1);
        ai1.setSelected(0);
        ai1.setPosition(menuIcons[4]);
        otherApps.add(ai1);

        AppItem ai2 = new AppItem();
        ai2.setAppName(menuLabels[5]);
        ai2.setId(5);
        ai2.setOrderId(2);
        ai2.setSelected(0);
        ai2.setPosition(menuIcons[5]);
        otherApps.add(ai2);

        AppItem ai3 = new AppItem();
        ai3.setAppName(menuLabels[6]);
        ai3.setId(6);
        ai3.setOrderId(3);
        ai3.setSelected(0);
        ai3.setPosition(menuIcons[6]);
        otherApps.add(ai3);

        AppItem ai4 = new AppItem();
        ai4.setAppName(menuLabels[7]);
        ai4.setId(7);
        ai4.setOrderId(4);
        ai4.setSelected(0);
        ai4.setPosition(menuIcons[7]);
        otherApps.add(ai4);

    }

    /**
     * Set to true once loadSelected finds stored selected rows. It is never set back to false.
     */
    private boolean hasSavedApps = false;

    private AppListManager(HomeGridDbHelper helper, Context context) {
        if (dao == null) {
            // The DAO uses the helper's context; the context argument itself is not read.
            dao = new AppListDao(helper.getContext());
        }
    }

    public static AppListManager getInstance(HomeGridDbHelper helper,
                                             Context context) {

        if (instance == null) {
            instance = new AppListManager(helper, context);
        }
        return instance;
    }

    /**
     * After this runs, the table holds ids 1, 2, 3 and 8 as selected with orderId 0 to 3, and ids
     * 4 to 7 as unselected with orderId 0 to 3.
     */
    private void refreshAll() {
        clearDb();
        saveSelected(defaultApps);
        saveUnselected(otherApps);

    }

    public AppItem resolveIcon(AppItem item) {
        String temp = item.getAppName();
        // An empty or null name returns a new AppItem with every value -1, dropping what the row
        // held.
        if (temp == null || "".equals(temp)) {
            item = new AppItem();
        } else {
            // A name matching menuLabels[n] for n from 1 to 7 gets menuIcons[n]. Any other name,
            // including menuLabels[0], gets menuIcons[0].
            if (item.getAppName().equals(menuLabels[1])) {
                item.setPosition(menuIcons[1]);
            } else if (item.getAppName().equals(menuLabels[2])) {
                item.setPosition(menuIcons[2]);
            } else if (item.getAppName().equals(menuLabels[3])) {
                item.setPosition(menuIcons[3]);
            } else if (item.getAppName().equals(menuLabels[4])) {
                item.setPosition(menuIcons[4]);
            } else if (item.getAppName().equals(menuLabels[5])) {
                item.setPosition(menuIcons[5]);
            } else if (item.getAppName().equals(menuLabels[6])) {
                item.setPosition(menuIcons[6]);
            } else if (item.getAppName().equals(menuLabels[7])) {
                item.setPosition(menuIcons[7]);
            } else {
                item.setPosition(menuIcons[0]);
            }
        }
        return item;
    }

    public void clearDb() {
        dao.clearAll();
    }

    public void saveSelected(List<AppItem> items) {

        for (int i = 0; i < items.size(); i++) {
            AppItem item = items.get(i);
            // The list's own objects are changed. Their orderId becomes the list index and
            // selected becomes 1. Passing a static list therefore changes it too.
            item.setOrderId(i);
            item.setSelected(1); // selected is 1

            dao.insertApp(item);
        }

    }

    public List<AppItem> loadSelected() {
        List<Map<String, String>> apps = dao.queryApps("selected= ?",
                new String[]{"1"}); // 1, selected

        List<AppItem> result = new ArrayList<AppItem>();

        if (apps == null || apps.isEmpty()) { // nothing stored yet: restore the defaults
            // The static defaultApps list itself is returned, so changes a caller makes to it also
            // change the defaults.
            refreshAll();
            result = defaultApps;
        } else {
            hasSavedApps = true;

            for (int i = 0, size = apps.size(); i < size; i++) {
                AppItem item = new AppItem();
                // The stored strings are parsed back to Integer. An empty string, which queryApps
                // gives for a NULL column, makes Integer.valueOf throw NumberFormatException.
                item.setId(Integer.valueOf(apps.get(i).get("id")));
                item.setAppName(apps.get(i).get("appname"));
                item.setOrderId(Integer.valueOf(apps.get(i).get("orderId")));
                item.setSelected(Integer.valueOf(apps.get(i).get("selected")));

                item = resolveIcon(item);

                result.add(item);

            }
        }

        return result;
    }

    public void saveUnselected(List<AppItem> items) {

        for (int i = 0; i < items.size(); i++) {
            AppItem item = items.get(i);
            // Same as saveSelected, except selected is set to 0.
            item.setOrderId(i);
            item.setSelected(0); // selected is 0

            dao.insertApp(item);
        }

    }

    public List<AppItem> loadUnselected() { // 获取未选中的item
        List<Map<String, String>> apps = dao.queryApps("selected= ?",
                new String[]{"0"}); // 0, unselected

        List<AppItem> result = new ArrayList<AppItem>();

        if (apps == null || apps.isEmpty()) { // no data then...
            // With no stored selected rows seen, the static otherApps list is returned. Once
            // stored rows have been loaded, an empty list is returned.
            if (!hasSavedApps) { // but have no stored data
                result = otherApps;
            }
            // has stored data and have no unselected data then show empty data
        } else {
            for (int i = 0, size = apps.size(); i < size; i++) {
                AppItem item = new AppItem();
                item.setId(Integer.valueOf(apps.get(i).get("id")));
                item.setAppName(apps.get(i).get("appname"));
                item.setOrderId(Integer.valueOf(apps.get(i).get("orderId")));
                item.setSelected(Integer.valueOf(apps.get(i).get("selected")));

                result.add(resolveIcon(item));
            }
        }

        return result;
    }


}
