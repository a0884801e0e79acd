/*
 * Declares an empty final class; it holds no fields or methods.
 */
package com.torrono.mobile.qgdj;

public final class R$attr {
}
