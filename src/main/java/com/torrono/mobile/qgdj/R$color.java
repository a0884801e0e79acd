/*
 * Empty final class; nothing is declared inside, so nothing resolves here.
 */
package com.torrono.mobile.qgdj;

public final class R$color {
}
