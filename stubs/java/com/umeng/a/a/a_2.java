package com.umeng.a.a;

/**
 * Stand-in for the Umeng analytics SDK's social-platform record, which no registry serves. The
 * app only names it as the element type of the records it passes on to com.umeng.a.g; nothing
 * in the app makes one, so it holds nothing.
 */
public class a_2 {
}
