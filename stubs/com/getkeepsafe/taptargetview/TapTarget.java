// Stand-in for the tap-target library's TapTarget: one first-run tip and its look.
package com.getkeepsafe.taptargetview;

import android.view.View;

public class TapTarget {
    final View target;
    final String title;
    final String description;
    int outerColorRes;
    int targetColorRes;
    int titleColorRes;
    int descriptionColorRes;
    int titleSizeSp = 20;
    int descriptionSizeSp = 18;
    boolean drawShadow;
    boolean cancelable = true;

    private TapTarget(View target, String title, String description) {
        this.target = target;
        this.title = title;
        this.description = description;
    }

    public static TapTarget forView(View target, String title, String description) {
        return new TapTarget(target, title, description);
    }

    public TapTarget outerCircleColor(int outerCircleColorRes) {
        outerColorRes = outerCircleColorRes;
        return this;
    }

    public TapTarget targetCircleColor(int targetCircleColorRes) {
        targetColorRes = targetCircleColorRes;
        return this;
    }

    public TapTarget textColor(int textColorRes) {
        titleColorRes = textColorRes;
        descriptionColorRes = textColorRes;
        return this;
    }

    public TapTarget titleTextColor(int titleTextColorRes) {
        titleColorRes = titleTextColorRes;
        return this;
    }

    public TapTarget descriptionTextColor(int descriptionTextColorRes) {
        descriptionColorRes = descriptionTextColorRes;
        return this;
    }

    public TapTarget titleTextSize(int titleTextSizeSp) {
        titleSizeSp = titleTextSizeSp;
        return this;
    }

    public TapTarget descriptionTextSize(int descriptionTextSizeSp) {
        descriptionSizeSp = descriptionTextSizeSp;
        return this;
    }

    /**
     * The argument is ignored in this stub; in the library it sets whether the target's icon is
     * tinted.
     */
    public TapTarget tintTarget(boolean tintTarget) {
        return this;
    }

    public TapTarget drawShadow(boolean drawShadow) {
        this.drawShadow = drawShadow;
        return this;
    }

    public TapTarget cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }
}
