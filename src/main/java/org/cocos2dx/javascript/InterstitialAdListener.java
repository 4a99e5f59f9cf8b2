/*
 * Declares an empty class with no fields, methods or behavior.
 */
package org.cocos2dx.javascript;

public class InterstitialAdListener {
}
