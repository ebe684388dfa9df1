/*
 * Constant settings for one level, laid out like the other level tables. Its 7-row, 11-column grid
 * has a single coded cell in the top row over six full rows of 9 with scattered 7.
 */
package com.velsaren.popshottbubble.Data;

public class CCLevel006 {
    // 星级分数设定
    // key:最高得分
    public static final int[] cStarLevel = { 4, 8 };
    // 商店道具设定
    // key:道具类型
    // value:道具数量
    public static final int[] cShopProp = { 5, 2, 3 };
    // 可随机颜色球的Type(需要添加Type,即要出现同样颜色或更多的来消除)
    // 该关卡共有几种颜色的球,就添加几个Type
    public static final int[] cRandomBall = { 0, 1, 2 };
    // key:球的类型
    // -1 表示对应没有球
    public static final int[][] cLevelData = {
            { -1, -1, -1, -1, -1, 0x10000002, -1, -1, -1, -1, -1 },
            { 9, 9, 9, 9, 9, 9, 7, 9, 9, 9, 9 },
            { 9, 7, 9, 9, 9, 9, 9, 9, 9, 9, 9 },
            { 9, 9, 9, 7, 9, 9, 9, 9, 9, 9, 9 },
            { 9, 9, 9, 9, 9, 9, 9, 9, 7, 9, 9 },
            { 9, 9, 9, 9, 9, 7, 9, 9, 9, 9, 9 },
            { 9, 9, 9, 7, 9, 9, 9, 9, 9, 9, 9 } };
    /**
     * 16 is the smallest cBallNum among these tables.
     */
    public static final int cBallNum = 16;
}
