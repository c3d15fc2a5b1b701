package com.velraria.link;

/**
 * 本地引用
 */
interface ConnectionOwner {
}
