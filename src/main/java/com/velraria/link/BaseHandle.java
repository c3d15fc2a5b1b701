/*
 * Empty abstract base that gives handle types the Request contract.
 */
package com.velraria.link;

import com.velraria.protocol.Request;

public abstract class BaseHandle implements Request {
}
