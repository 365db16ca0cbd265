/*
 * Checks that FloatViewHelper.canShowFloatView returns false for the brand "XiaoMi" and true for
 * "google".
 */
package com.jalnorix.dtcq.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class FloatViewHelperTest {
    @Test
    public void floatWindowHintIsOnlyForExcludedBrandsWhateverTheirCase() {
        // The mixed case here, against "Xiaomi" elsewhere, shows that the brand match ignores
        // case.
        ShadowBuild.setBrand("XiaoMi");
        assertFalse(FloatViewHelper.canShowFloatView());
        ShadowBuild.setBrand("google");
        assertTrue(FloatViewHelper.canShowFloatView());
    }
}
