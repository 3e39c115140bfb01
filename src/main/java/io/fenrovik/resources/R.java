package io.fenrovik.resources;

/**
 * 리소스 접근 클래스.
 */
public final class R {
    private R() {}

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0b0002;
        public static final int ic_stat_gamepot_small = 0x7f0b0003;

        private mipmap() {}
    }
}
