package kr.co.quasanex.youngkangapp.player.epub.download.render;

import kotlin.text.MatchResult;

import kotlin.jvm.functions.Function1;

public final class RenderOperation implements Function1 {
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
                return EpubPageExtractor.extractClassRules(value, (MatchResult) obj);
            default:
                return EpubPageExtractor.formatClassRule(value, (MatchResult) obj);
        }
    }
}
