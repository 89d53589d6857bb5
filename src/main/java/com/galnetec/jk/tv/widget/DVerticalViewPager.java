/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.galnetec.jk.tv.widget;

public class DVerticalViewPager{}
