package de.talvario.rajanarayanan.cidaasfacebookv2;

public final class R {
    private R() {}
    public static final class string {
        public static int app_name = 0x7f120057;
        private string() {}
    }
}
