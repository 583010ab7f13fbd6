/*
 * Both unmask and unscramble are stateless and return their argument untouched, so null in gives
 * null out.
 */
package us.ma.fr.com;

/**
 * 隐藏字符串的解码器。本构建不含解码：两个方法都原样返回参数
 * (no decoder here: both give back their argument as it is).
 */
public class StringDecoder {

    public static String unmask(String s) {
        return s;
    }

    public static String unscramble(String s) {
        return s;
    }
}
