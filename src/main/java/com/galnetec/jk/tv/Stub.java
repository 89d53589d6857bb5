/*
 * An empty package-private class with no fields or methods.
 */
package com.galnetec.jk.tv;

class Stub {
}
