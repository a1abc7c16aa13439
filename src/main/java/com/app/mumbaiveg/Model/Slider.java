package com.app.mumbaiveg.Model;

/**
 * One banner image of the slider.
 */
public class Slider {
    private String sliderImageUrl;

    public String getSliderImageUrl() {
        return this.sliderImageUrl;
    }
}
