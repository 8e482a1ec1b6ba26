/*
 * Named int constants whose values equal their names, plus one float. As static final fields with
 * constant initializers they are compile-time constants and are inlined into the classes that use
 * them, so changing a value needs those classes recompiled too.
 */
package com.elvevex.tonghui.common;

/**
 * 常用数字
 */
public final class ConstNum {
	public static final int NUM_0 = 0;
	public static final int NUM_1 = 1;
	public static final int NUM_2 = 2;
	public static final int NUM_3 = 3;
	public static final int NUM_4 = 4;
	public static final int NUM_5 = 5;
	public static final int NUM_6 = 6;
	public static final int NUM_7 = 7;
	public static final int NUM_8 = 8;
	public static final int NUM_9 = 9;
	public static final int NUM_10 = 10;
	/**
	 * There is no NUM_11; the list skips from 10 to 12, and it has other gaps further on.
	 */
	public static final int NUM_12 = 12;
	public static final int NUM_13 = 13;
	public static final int NUM_14 = 14;
	public static final int NUM_15 = 15;
	public static final int NUM_16 = 16;
	public static final int NUM_17 = 17;
	public static final int NUM_18 = 18;
	public static final int NUM_19 = 19;
	public static final int NUM_20 = 20;
	public static final int NUM_24 = 24;
	public static final int NUM_28 = 28;
	public static final int NUM_30 = 30;
	public static final int NUM_40 = 40;
	public static final int NUM_45 = 45;
	public static final int NUM_48 = 48;
	public static final int NUM_50 = 50;
	public static final int NUM_60 = 60;
	public static final int NUM_74 = 74;
	public static final int NUM_80 = 80;
	public static final int NUM_90 = 90;
	public static final int NUM_100 = 100;
	public static final int NUM_110 = 110;
	public static final int NUM_128 = 128;
	public static final int NUM_140 = 140;
	public static final int NUM_160 = 160;
	public static final int NUM_200 = 200;
	public static final int NUM_300 = 300;
	public static final int NUM_400 = 400;
	public static final int NUM_500 = 500;
	public static final int NUM_966 = 966;
	public static final int NUM_1000 = 1000;
	public static final int NUM_2000 = 2000;
	public static final int NUM_10000 = 10000;
	/**
	 * NUM_1024, NUM_255, NUM_102 and NUM_103 come after NUM_10000, so the list is not in numeric
	 * order.
	 */
	public static final int NUM_1024=1024;
	public static final int NUM_255=255;
	public static final int NUM_102 = 102;
	public static final int NUM_103 = 103;
	/**
	 * The only non-int constant; the f suffix makes the literal a float instead of a double.
	 */
	public static final float FLOAT_0_5 = 0.5f;
}
