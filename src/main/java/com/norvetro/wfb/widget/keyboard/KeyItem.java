/*
 * Pairs a key code with its label; ScrambleKeyboard uses these as shuffle items, and nothing here
 * changes them after construction.
 */
package com.norvetro.wfb.widget.keyboard;

public class KeyItem
{
  private Integer code;
  private String label;

  public KeyItem(Integer paramInteger, String paramString)
  {
    this.code = paramInteger;
    this.label = paramString;
  }

  public Integer getCode()
  {
    return this.code;
  }

  public String getLabel()
  {
    return this.label;
  }
}
