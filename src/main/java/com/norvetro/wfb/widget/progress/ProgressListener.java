/*
 * Callback interface that receives progress updates as a float.
 */
package com.norvetro.wfb.widget.progress;

public abstract interface ProgressListener
{
  public abstract void setProgress(float paramFloat);
}
