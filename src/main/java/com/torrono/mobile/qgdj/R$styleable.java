/*
 * Holds three public static attribute ID arrays sized one, six and sixteen; within each of the two
 * longer arrays the values run consecutively.
 */
package com.torrono.mobile.qgdj;

public final class R$styleable {
  public static final int[] singleAttrIds={2130903083};

  public static final int[] sixAttrIds={2130904247,2130904248,2130904249,2130904250,2130904251,2130904252};

  public static final int[] sixteenAttrIds={2130904276,2130904277,2130904278,2130904279,2130904280,2130904281,2130904282,2130904283,2130904284,2130904285,2130904286,2130904287,2130904288,2130904289,2130904290,2130904291};
}
