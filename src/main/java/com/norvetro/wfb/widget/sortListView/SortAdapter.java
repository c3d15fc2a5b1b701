/*
 * ListView adapter over SortModel rows that shows each name and, on the first row of each letter
 * group, a header with its sort letter. A section is the first character of the sort letter taken
 * as an int. getPositionForSection scans for the first row in that section, and getView compares
 * that with the current position to decide on the header. Only the first row of each letter gets a
 * header, so the list should already be sorted to keep each letter's rows adjacent.
 */
package com.norvetro.wfb.widget.sortListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.norvetro.wfb.R;

import java.util.List;

public class SortAdapter extends BaseAdapter
  implements SectionIndexer
{
  private Context context;
  private List<SortModel> list = null;

  public SortAdapter(Context paramContext, List<SortModel> paramList)
  {
    this.context = paramContext;
    this.list = paramList;
  }

  public void updateList(List<SortModel> paramList)
  {
    // Stores the caller's list itself, not a copy, then asks the view to rebind.
    this.list = paramList;
    notifyDataSetChanged();
  }

  @Override
  public int getCount()
  {
    return this.list.size();
  }

  @Override
  public Object getItem(int paramInt)
  {
    return this.list.get(paramInt);
  }

  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  // First position whose sort letter matches the given section character, or -1
  @Override
  public int getPositionForSection(int paramInt)
  {
    // A linear scan on each call; getView calls it for every row it binds. E.g. section 'B' (66)
    // returns the index of the first row whose letter starts with B.
    for (int i = 0; i < getCount(); i++)
    {
      if (((SortModel)this.list.get(i)).getSortLetter().toUpperCase().charAt(0) == paramInt)
        return i;
    }
    return -1;
  }

  @Override
  public int getSectionForPosition(int paramInt)
  {
    // Returns the char code as the section number, e.g. "C" gives 67.
    return ((SortModel)this.list.get(paramInt)).getSortLetter().charAt(0);
  }

  @Override
  public Object[] getSections()
  {
    return null;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    String str = ((SortModel)this.list.get(paramInt)).getSortLetter();
    ViewHolder localViewHolder;
    // Recycled rows reuse the TextViews cached in their tag instead of finding them again.
    if (paramView == null)
    {
      localViewHolder = new ViewHolder();
      paramView = LayoutInflater.from(this.context).inflate(R.layout.item_sort, null);
      localViewHolder.titleView = ((TextView)paramView.findViewById(R.id.title));
      localViewHolder.catalogView = ((TextView)paramView.findViewById(R.id.catalog));
      paramView.setTag(localViewHolder);
    }
    else
    {
      localViewHolder = (ViewHolder)paramView.getTag();
    }
    // Show the section header only on the first item of each section
    if (paramInt == getPositionForSection(getSectionForPosition(paramInt)))
    {
      localViewHolder.catalogView.setVisibility(View.VISIBLE);
      localViewHolder.catalogView.setText(str);
    }
    else
    {
      localViewHolder.catalogView.setVisibility(View.GONE);
    }
    localViewHolder.titleView.setText(((SortModel)this.list.get(paramInt)).getName());
    return paramView;
  }
}
