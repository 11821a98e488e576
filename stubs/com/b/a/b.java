// Stand-in for the tap-target library's TapTarget: one first-run tip and its look.
package com.b.a;

import android.view.View;

public class b {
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

    private b(View target, String title, String description) {
        this.target = target;
        this.title = title;
        this.description = description;
    }

    public static b a(View target, String title, String description) {
        return new b(target, title, description);
    }

    public b a(int outerCircleColorRes) {
        outerColorRes = outerCircleColorRes;
        return this;
    }

    public b b(int targetCircleColorRes) {
        targetColorRes = targetCircleColorRes;
        return this;
    }

    public b c(int textColorRes) {
        titleColorRes = textColorRes;
        descriptionColorRes = textColorRes;
        return this;
    }

    public b d(int titleTextColorRes) {
        titleColorRes = titleTextColorRes;
        return this;
    }

    public b e(int descriptionTextColorRes) {
        descriptionColorRes = descriptionTextColorRes;
        return this;
    }

    public b f(int titleTextSizeSp) {
        titleSizeSp = titleTextSizeSp;
        return this;
    }

    public b g(int descriptionTextSizeSp) {
        descriptionSizeSp = descriptionTextSizeSp;
        return this;
    }

    public b a(boolean tintTarget) {
        return this;
    }

    public b b(boolean drawShadow) {
        this.drawShadow = drawShadow;
        return this;
    }

    public b c(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }
}
