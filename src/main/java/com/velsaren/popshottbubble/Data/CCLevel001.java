/*
 * Fixed data for one level, read as public constants: two star score thresholds, three shop prop
 * values, the ball types that may be chosen at random, and the starting grid of ball type codes in
 * rows of 11 cells, where -1 marks an empty cell.
 */
package com.velsaren.popshottbubble.Data;

public class CCLevel001 {
    // 星级分数设定
    // key:最高得分
    public static final int[] cStarLevel = { 4, 8 };
    // 商店道具设定
    // key:道具类型
    // value:道具数量
    public static final int[] cShopProp = { 0, 5, 1 };
    // 可随机颜色球的Type(需要添加Type,即要出现同样颜色或更多的来消除)
    // 该关卡共有几种颜色的球,就添加几个Type
    public static final int[] cRandomBall = { 0, 2, 3, 5 };
    // key:球的类型
    // -1 表示对应没有球
    public static final int[][] cLevelData = {
            { -1, 3, 3, 3, 2, 2, 2, 5, 5, 5, -1 },
            { 3, 3, 3, 2, 2, 2, 2, 5, 5, 5, -1 },
            { 5, 5, 5, -1, 3, 3, 3, -1, 2, 2, 2 },
            { 5, 5, 5, -1, 3, 3, -1, 2, 2, 2, -1 },
            { -1, -1, 0x10000002, -1, -1, 0x10000005, -1, -1, 0x10000003,
                    -1, -1 },
            { -1, 2, 2, -1, 5, 5, -1, 3, 3, -1, -1 },
            { -1, -1, 2, -1, -1, 5, -1, -1, 3, -1, -1 },
            { -1, 2, 2, -1, 5, 5, -1, 3, 3, -1, -1 } };
    /**
     * cBallNum is 20 here, against 50, 30 and 16 in the other level tables.
     */
    public static final int cBallNum = 20;
}
