/*
 * Constant settings for one level: star thresholds 5 and 8, shop prop values 5, 2 and 3, random
 * ball types 0, 1 and 2, and a grid of 7 rows by 11 columns where -1 means no ball.
 */
package com.velsaren.popshottbubble.Data;

public class CCLevel005 {
    // 星级分数设定
    // key:最高得分
    public static final int[] cStarLevel = { 5, 8 };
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
            { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 },
            { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 },
            { -1, -1, 9, -1, -1, -1, -1, -1, 9, -1, -1 },
            { -1, 9, 9, -1, -1, -1, -1, 9, 9, -1, -1 },
            { -1, 9, 0x10000002, 9, -1, -1, -1, 9, 0x10000001, 9, -1 },
            { 2, 9, 9, -1, -1, -1, -1, 9, 9, 1, -1 },
            { -1, 2, 8, -1, -1, -1, -1, -1, 8, 1, -1 } };
    /**
     * The first two grid rows are entirely -1, so the placed balls begin in the third row.
     */
    public static final int cBallNum = 30;
}
