/*
 * Row data for the sorted list: a display name, a pinyin string and the sort letter that
 * PinyinComparator orders by and SortAdapter uses to group rows and label headers.
 */
package com.norvetro.wfb.widget.sortListView;

public class SortModel
{
  private String name;
  private String pinyin;
  private String sortLetter;

  public String getName()
  {
    return this.name;
  }

  public String getPinyin()
  {
    return this.pinyin;
  }

  public String getSortLetter()
  {
    return this.sortLetter;
  }

  public void setName(String paramString)
  {
    this.name = paramString;
  }

  public void setPinyin(String paramString)
  {
    this.pinyin = paramString;
  }

  public void setSortLetter(String paramString)
  {
    this.sortLetter = paramString;
  }
}
