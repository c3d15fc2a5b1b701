/*
 * Empty package-private class with no members.
 */
package com.velraria.link;

class Worker {
}
