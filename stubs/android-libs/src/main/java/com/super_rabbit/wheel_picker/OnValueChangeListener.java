// Stand-in for wheel_picker's OnValueChangeListener (com.super_rabbit.wheel_picker, not served by
// the registry): told the old and new text each time the wheel's selected value changes.
package com.super_rabbit.wheel_picker;

public interface OnValueChangeListener {
    void onValueChange(WheelPicker picker, String oldVal, String newVal);
}
