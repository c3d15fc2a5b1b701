package com.velraria.link;

/**
 * 连接池
 */
public interface ConnectionPool {
    boolean isIdle();

    boolean isBusy();

    int indexOf(Connection connection);

    /**
     * release may block and throws InterruptedException. getTimeout is the maximum idle time for
     * pooled connections.
     */
    void release(Connection connection) throws InterruptedException;

    long getCreatedTime();

    long getLastUsed();

    /**
     * 连接池大小
     *
     * @return 返回当前设备的连接池大小
     */
    int size();

    /***
     * 最大空闲时间
     * @return return the max idle time for the connections in the pool
     * @see Connection
     */
    long getTimeout();
}
