/*
 * Holds the shared flag the receiver uses to show its dialog once.
 */
package com.norvetro.wfb.util.posUtil;

public class AudioEffectChecking{
	//Beats Audio提示对话框是否已弹出
	boolean dialogShown;
}
