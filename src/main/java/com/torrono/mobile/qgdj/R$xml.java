/*
 * Declares an empty final class with no fields or methods at all.
 */
package com.torrono.mobile.qgdj;

public final class R$xml {
}
