/*
 * Declares a final class with no fields or methods, so it cannot be subclassed.
 */
package com.norvetro.wfb;

public final class AppConstants {

}
