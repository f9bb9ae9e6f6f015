/*
 * Checks the lookup helpers of AspectConstant, FrameRateConstant and ResolutionConstant. A known
 * position or label must give its value, and an unknown one must fall back to a default: 4:3 for
 * aspect, 16 fps for frame rate and 640x480 for resolution.
 */
package com.evdevex.define;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConstantsTest {

    @Test
    public void aspectLookupByPositionFallsBackTo43() {
        // Position 6 is expected to give 4:1, and position 7 the 4:3 fallback.
        assertEquals("16:9", AspectConstant.ASPECT_VALUE.getAspectValue(2));
        assertEquals("4:1", AspectConstant.ASPECT_VALUE.getAspectValue(6));
        assertEquals("4:3", AspectConstant.ASPECT_VALUE.getAspectValue(7));
    }

    @Test
    public void frameRateLookupByLabelFallsBackTo16() {
        String[] labels = FrameRateConstant.FRAME_RATE_VALUE.makeFrameRateValueArray();
        assertEquals("16p", labels[7]);
        // labels[12] is taken from makeFrameRateValueArray itself, so the test holds the label
        // list and the lookup to the same order. An unknown label such as 1p must give 16.0.
        assertEquals(30.0, FrameRateConstant.FRAME_RATE_VALUE.getFrameRateValue(labels[12]), 0);
        assertEquals(16.0, FrameRateConstant.FRAME_RATE_VALUE.getFrameRateValue("1p"), 0);
    }

    @Test
    public void resolutionLookupByPositionFallsBackTo640x480() {
        String[] labels = ResolutionConstant.RESOLUTION_VALUE.makeResolutionValueArray();
        assertEquals("320x240", labels[4]);
        assertEquals("1280x720", labels[28]);
        assertEquals(1280, ResolutionConstant.RESOLUTION_VALUE.getResolutionWidthValue(28));
        assertEquals(720, ResolutionConstant.RESOLUTION_VALUE.getResolutionHeightValue(28));
        // -1 is no position at all, so both width and height take the 640x480 fallback.
        assertEquals(640, ResolutionConstant.RESOLUTION_VALUE.getResolutionWidthValue(-1));
        assertEquals(480, ResolutionConstant.RESOLUTION_VALUE.getResolutionHeightValue(-1));
    }
}
