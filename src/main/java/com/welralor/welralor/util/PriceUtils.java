/*
 * Rounds a price to a whole number, halves away from zero: 2.5 becomes 3 and -2.5 becomes -3. Null
 * becomes zero.
 */
package com.welralor.welralor.util;

import java.math.BigDecimal;

public class PriceUtils {
    public static BigDecimal roundingPrice(BigDecimal price) {
        return price == null ? BigDecimal.ZERO : price.setScale(0, BigDecimal.ROUND_HALF_UP);
    }
}
