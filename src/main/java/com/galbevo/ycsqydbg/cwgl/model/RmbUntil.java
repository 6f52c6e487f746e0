/*
 * Turns a BigDecimal amount into Chinese capital figures. It rounds to the fen, splits the amount
 * into yuan, jiao and fen, and spells the yuan part digit by digit with a unit and a group name
 * every four digits. Runs of zeros collapse into a single 零.
 */
package com.galbevo.ycsqydbg.cwgl.model;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额大写: an amount in Chinese capital money figures, to the fen (分), e.g. 1001.5 gives
 * 壹仟零壹元伍角整. An amount that ends at 元 or 角 closes with 整.
 */
public class RmbUntil {

    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    /**
     * Indexed by (p/4)%4: p=4 gives 万, p=8 亿, p=12 万 again, and p=16 wraps to the empty string.
     */
    private static final String[] GROUPS = {"", "万", "亿", "万"};

    public static String number2CNMontrayUnit(BigDecimal money) {
        // Rounds half up to two places, then shifts to whole fen: 12.345 becomes 12.35, then 1235.
        BigDecimal fen = money.setScale(2, RoundingMode.HALF_UP).movePointRight(2);
        StringBuilder sb = new StringBuilder();
        // The sign is checked first; an amount that rounds to zero has signum 0, so -0.001 returns
        // 零元整 with no 负.
        if (fen.signum() < 0) {
            sb.append("负");
            fen = fen.negate();
        }
        if (fen.signum() == 0) {
            return "零元整";
        }
        // Division by 100 always terminates, and toBigInteger drops the fraction: 100150 fen gives
        // 1001.50, then "1001".
        String yuan = fen.divide(BigDecimal.valueOf(100)).toBigInteger().toString();
        // 100150 % 100 is 50, so 5 jiao.
        int jiao = fen.remainder(BigDecimal.valueOf(100)).intValue() / 10;
        // 100150 % 10 is 0, so no fen.
        int fe = fen.remainder(BigDecimal.valueOf(10)).intValue();
        boolean hasYuan = !"0".equals(yuan);
        if (hasYuan) {
            boolean zero = false;
            boolean groupHasDigit = false;
            for (int i = 0; i < yuan.length(); i++) {
                int p = yuan.length() - 1 - i;
                int d = yuan.charAt(i) - '0';
                // A zero only sets a flag; one 零 is written before the next nonzero digit, so 1001
                // gives 壹仟零壹.
                if (d == 0) {
                    zero = true;
                } else {
                    if (zero) {
                        sb.append("零");
                    }
                    zero = false;
                    groupHasDigit = true;
                    sb.append(DIGITS[d]).append(UNITS[p % 4]);
                }
                // A group name is written only if its four-digit group had a nonzero digit: 100000
                // gives 壹拾万, and 100000000 writes 亿 but no 万. zero stays set, so 100001 gives
                // 壹拾万零壹.
                if (p % 4 == 0 && p > 0 && groupHasDigit) {
                    sb.append(GROUPS[(p / 4) % 4]);
                    groupHasDigit = false;
                }
            }
            sb.append("元");
        }
        // Whole yuan ends as, e.g., 壹拾万元整.
        if (jiao == 0 && fe == 0) {
            return sb.append("整").toString();
        }
        if (jiao > 0) {
            sb.append(DIGITS[jiao]).append("角");
        } else if (hasYuan) {
            sb.append("零");
        }
        if (fe > 0) {
            sb.append(DIGITS[fe]).append("分");
        } else {
            sb.append("整");
        }
        return sb.toString();
    }
}
