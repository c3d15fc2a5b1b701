/*
 * Orders SortModel entries by their sort letter so that list sections line up with SideBar's
 * letters. compare only casts the Objects it receives to SortModel and delegates.
 */
package com.norvetro.wfb.widget.sortListView;

import java.util.Comparator;

public class PinyinComparator
  implements Comparator
{
  @Override
  public int compare(Object paramObject1, Object paramObject2)
  {
    return compareModels((SortModel)paramObject1, (SortModel)paramObject2);
  }

  // "@" sorts first and "#" sorts last; everything else by sort letter
  public int compareModels(SortModel a, SortModel b)
  {
    // Both sort letters must be non-null; equal letters return 0 before the special cases, so "#"
    // against "#" is 0.
    if (a.getSortLetter().equals(b.getSortLetter()))
      return 0;
    if ((a.getSortLetter().equals("@")) || (b.getSortLetter().equals("#")))
      return -1;
    if ((a.getSortLetter().equals("#")) || (b.getSortLetter().equals("@")))
      return 1;
    // Otherwise plain String order, e.g. "B" before "C".
    return a.getSortLetter().compareTo(b.getSortLetter());
  }
}
