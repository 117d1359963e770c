/*
 * Contract for a highlight sheet: showing and hiding its menu, saving a highlight with a template,
 * handling page changes and dismissing.
 */
package epub.viewer2;

import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight;

public interface HighlightSheet {

    void showMenu();

    void hideMenu();

    void saveHighlight(String template, EpubHighlight highlight);

    void onPageChanged();

    void dismiss();
}
