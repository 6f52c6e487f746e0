package com.lanvilio.module.common.guide.util;

import com.lanvilio.base.utils.DensityUtils;

/**
 * The guide module's name for DensityUtils.
 */
public class ScreenUtils extends DensityUtils {
}
