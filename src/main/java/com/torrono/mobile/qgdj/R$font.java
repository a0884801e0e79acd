/*
 * Empty final class; it declares no fields, methods or nested types.
 */
package com.torrono.mobile.qgdj;

public final class R$font {
}
