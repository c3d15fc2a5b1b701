/*
 * Logger2 handed out by LoggerFactory that forwards each call to a delegate chosen at call time.
 * Every call reads LoggerFactory.provider under LoggerFactory.lock. When a non-null provider
 * differs from the one last seen, a new delegate is fetched for the same tag. Until a provider
 * yields a logger, an AndroidLogger is used.
 */
package com.d.c.log;

class DelegatingLogger implements Logger2 {

	private String tag;
	private Logger2 delegate = null;
	private LoggerProvider provider = null;

	DelegatingLogger(String tag) {
		this.tag = tag;
	}

	/**
	 * Example: provider A is set, so the first call fetches A.getLogger(tag), and later calls
	 * reuse that logger until the provider becomes B. The getLogger call runs outside the lock. If
	 * the shared provider is later set back to null, the last delegate is kept.
	 */
	private Logger2 resolveDelegate() {
		boolean providerChanged = false;
		synchronized (LoggerFactory.lock) {
			if ((provider != LoggerFactory.provider) && (LoggerFactory.provider != null)) {
				providerChanged = true;
				provider = LoggerFactory.provider;
			}
		}

		// 日志提供者变化时重新获取代理
		if (providerChanged && (provider != null)) {
			delegate = provider.getLogger(tag);
		}

		// Covers both a provider that was never set and a provider whose getLogger returned null.
		if (delegate == null) {
			delegate = new AndroidLogger(tag);
		}

		return delegate;
	}

	@Override
	public void error(String message) {
		resolveDelegate().error(message);
	}

	@Override
	public void error(String message, Throwable throwable) {
		resolveDelegate().error(message, throwable);
	}

	@Override
	public boolean isEnabled() {
		return resolveDelegate().isEnabled();
	}

	@Override
	public void warn(String message) {
		resolveDelegate().warn(message);
	}

	@Override
	public void warn(String message, Throwable throwable) {
		resolveDelegate().warn(message, throwable);
	}

	@Override
	public void info(String message) {
		resolveDelegate().info(message);
	}

	@Override
	public void info(String message, Throwable throwable) {
		resolveDelegate().info(message, throwable);
	}

	@Override
	public void debug(String message) {
		resolveDelegate().debug(message);
	}

	@Override
	public void debug(String message, Throwable throwable) {
		resolveDelegate().debug(message, throwable);
	}
}
