package kr.co.quasanex.youngkangapp.player.epub.download.render;

import Da.g_2;

import o9.b_2;

public final class RenderOperation implements b_2 {
    // 0 extracts the class rules, any other value formats a class rule
    public final int kind;

    public final String value;

    public RenderOperation(String str, int i) {
        kind = i;
        value = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return EpubPageExtractor.extractClassRules(value, (g_2) obj);
            default:
                return EpubPageExtractor.formatClassRule(value, (g_2) obj);
        }
    }
}
