/*
 * Stand-in for the colour strip library's listener (uz.shift.colorpicker), which no package
 * registry serves: only what the app calls.
 */
package uz.shift.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int c);
}
