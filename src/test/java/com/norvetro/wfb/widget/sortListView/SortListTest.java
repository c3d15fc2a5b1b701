package com.norvetro.wfb.widget.sortListView;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvetro.wfb.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bank and branch lists: sorted by letter, with a header on the first row of each letter. */
@RunWith(RobolectricTestRunner.class)
public class SortListTest {

    private static SortModel model(String name, String letter) {
        SortModel m = new SortModel();
        m.setName(name);
        m.setSortLetter(letter);
        return m;
    }

    @Test
    public void sortsAtFirstHashLastAndHeadsEachLetterOnce() {
        List<SortModel> list = new ArrayList<SortModel>();
        list.add(model("#2", "#"));
        list.add(model("B1", "B"));
        list.add(model("@1", "@"));
        list.add(model("A1", "A"));
        list.add(model("B2", "B"));
        list.add(model("#1", "#"));
        Collections.sort(list, new PinyinComparator());
        StringBuilder letters = new StringBuilder();
        for (SortModel m : list) letters.append(m.getSortLetter());
        assertEquals("@ABB##", letters.toString());

        SortAdapter adapter = new SortAdapter(RuntimeEnvironment.getApplication(), list);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        StringBuilder headers = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, parent);
            TextView catalog = (TextView) row.findViewById(R.id.catalog);
            headers.append(catalog.getVisibility() == View.VISIBLE ? catalog.getText() : "-");
            assertEquals(list.get(i).getName(), ((TextView) row.findViewById(R.id.title)).getText().toString());
        }
        assertEquals("@AB-#-", headers.toString());
    }

    @Test
    public void equalLettersCompareEqualBothWays() {
        // A comparator that says a < b and b < a makes the JDK's sort throw on long bank lists.
        PinyinComparator comparator = new PinyinComparator();
        assertEquals(0, comparator.compare(model("x", "#"), model("y", "#")));
        assertEquals(0, comparator.compare(model("x", "@"), model("y", "@")));
    }
}
