/*
 * Fixed settings for one level as public constants: star thresholds 5 and 10, shop prop values 0,
 * 1 and 2, and random ball types 0, 1 and 2. The grid has 24 rows of 11 columns.
 */
package com.velsaren.popshottbubble.Data;

/**
 * Unlike the sparser grids of the other level tables, almost every cell here holds a ball code. -1
 * appears only once, at the end of the second row, so the board starts nearly packed.
 */
public class CCLevel002 {
    // 星级分数设定
    // key:最高得分
    public static final int[] cStarLevel = { 5, 10 };
    // 商店道具设定
    // key:道具类型
    // value:道具数量
    public static final int[] cShopProp = { 0, 1, 2 };
    // 可随机颜色球的Type(需要添加Type,即要出现同样颜色或更多的来消除)
    // 该关卡共有几种颜色的球,就添加几个Type
    public static final int[] cRandomBall = { 0, 1, 2 };
    // key:球的类型
    // -1 表示对应没有球
    public static final int[][] cLevelData = {
            { 6, 0, 0, 6, 0, 0x10000002, 0, 2, 6, 6, 2 },
            { 6, 0x10000000, 6, 6, 0, 0, 2, 2, 0x10000006, 2, -1 },
            { 6, 6, 6, 6, 0, 0, 0, 2, 2, 2, 2 },
            { 0, 0, 2, 2, 6, 6, 6, 0, 0, 6, 6 },
            { 0, 0, 6, 2, 6, 6, 6, 0, 0, 6, 2 },
            { 0, 6, 2, 2, 6, 6, 6, 0, 0, 2, 2 },
            { 0, 6, 0, 0, 0, 0, 2, 2, 2, 6, 6 },
            { 2, 2, 2, 6, 6, 6, 2, 2, 6, 6, 6 },
            { 0, 0, 2, 6, 6, 6, 0, 0, 0, 6, 2 },
            { 0, 0, 2, 6, 6, 0, 0, 0, 6, 2, 0 },
            { 2, 0, 2, 0, 6, 2, 2, 2, 0, 6, 2 },
            { 6, 6, 6, 0, 2, 2, 0, 6, 2, 6, 2 },
            { 6, 6, 6, 2, 0, 0, 0, 6, 2, 2, 0 },
            { 6, 6, 2, 2, 2, 6, 6, 2, 2, 6, 0 },
            { 6, 0, 0, 0, 0, 0, 0, 0, 6, 2, 0 },
            { 6, 2, 2, 2, 2, 2, 2, 0, 6, 0, 2 },
            { 0, 0, 6, 6, 6, 0, 0, 2, 6, 6, 2 },
            { 0, 0, 6, 6, 0, 0, 0, 2, 0, 6, 2 },
            { 0, 6, 0, 6, 0, 0, 0, 6, 6, 0, 6 },
            { 0, 0, 2, 2, 2, 6, 2, 2, 2, 6, 0 },
            { 6, 6, 6, 0, 2, 0, 6, 2, 2, 0, 0 },
            { 6, 0, 0, 2, 0, 0, 6, 2, 0, 6, 6 },
            { 6, 6, 0, 2, 0, 0, 6, 2, 2, 6, 6 },
            { 2, 0, 0, 2, 0, 6, 0, 0, 0, 2, 2 } };
    /**
     * 50 is the largest cBallNum among these level tables.
     */
    public static final int cBallNum = 50;
}
