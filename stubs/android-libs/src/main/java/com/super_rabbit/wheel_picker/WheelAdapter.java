// Stand-in for wheel_picker's WheelAdapter (com.super_rabbit.wheel_picker, not served by the
// registry): supplies the text of each wheel index and the range of indices.
package com.super_rabbit.wheel_picker;

public interface WheelAdapter {
    String getValue(int position);

    int getPosition(String vale);

    String getTextWithMaximumLength();

    int getMinIndex();

    int getMaxIndex();
}
