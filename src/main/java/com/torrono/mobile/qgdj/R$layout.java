/*
 * Empty final class with no members, so it contributes no values.
 */
package com.torrono.mobile.qgdj;

public final class R$layout {
}
