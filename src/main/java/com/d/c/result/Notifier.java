package com.d.c.result;

import android.os.Handler;

/**
 * Prefer dispatch, which takes the Handler on each call, over the deprecated getHandler.
 */
public interface Notifier<T extends Describable> {
	/**
	 * 获取结果通知Handler
	 *
	 * @return 返回结果通知Handler
	 *
	 * @deprecated 请使用{@link #dispatch(Describable, Handler)} 代替
	 */
	@Deprecated
	Handler getHandler();

	/**
	 * 结果分发
	 *
	 * @param result 结果内容
	 * @param handler 结果通知Handler
	 */
	void dispatch(T result, Handler handler);
}
