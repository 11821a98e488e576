/*
 * Callback that LineColorPicker calls with the newly selected colour int.
 */
package com.mellanix.torch.ShiftColorPicker;

public interface OnColorChangedListener {
    void onColorChanged(int c);
}
