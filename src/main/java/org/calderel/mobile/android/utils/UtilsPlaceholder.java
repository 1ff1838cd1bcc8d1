/*
 * Declares an empty package-private class with no members or behavior.
 */
package org.calderel.mobile.android.utils;

class UtilsPlaceholder {
}
