/*
 * Empty marker interface used as the return type of Device.open.
 */
package com.pos.api;

public interface Response {

}
