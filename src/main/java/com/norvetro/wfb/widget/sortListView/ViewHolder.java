/*
 * Caches the header and name TextViews of one list row; SortAdapter stores it as the row's tag.
 */
package com.norvetro.wfb.widget.sortListView;

import android.widget.TextView;

final class ViewHolder
{
  TextView catalogView;
  TextView titleView;
}
