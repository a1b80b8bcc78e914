package uz.shift.colorpicker;

public final class R {


    public final static class attr {
        public static final int colors = 0x7f02005e;
        public static final int orientation = 0x7f0200f0;
        public static final int selectedColorIndex = 0x7f02010b;
    }

    public final static class id {
        public static final int horizontal = 0x7f070058;
        public static final int vertical = 0x7f0700c3;
    }

    public final static class styleable {
        public static final int LineColorPicker_colors = 0;
        public static final int LineColorPicker_orientation = 1;
        public static final int LineColorPicker_selectedColorIndex = 2;
        public static final int[] LineColorPicker = new int[] { 0x7f02005e, 0x7f0200f0, 0x7f02010b };
    }

}
