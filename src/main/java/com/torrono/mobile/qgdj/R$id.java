/*
 * Declares an empty final class; nothing can be looked up here.
 */
package com.torrono.mobile.qgdj;

public final class R$id {
}
