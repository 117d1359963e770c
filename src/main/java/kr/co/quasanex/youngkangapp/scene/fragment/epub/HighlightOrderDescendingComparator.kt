package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight

/**
 * order 기준 내림차순 정렬
 */
class HighlightOrderDescendingComparator : Comparator<EpubHighlight> {
	/**
	 * 기본적으로 오름차순이지만, 내림차순으로 출력하기 위해
	 * compareValues(o2.order, o1.order)로 처리.
	 * @param o1 the first object to be compared.
	 * @param o2 the second object to be compared.
	 */
	override fun compare(o1: EpubHighlight, o2: EpubHighlight): Int {
		// Arguments are swapped so a higher order sorts first, e.g. orders 1, 3, 2 become 3, 2, 1;
		// null orders, if any, come last.
		return compareValues(o2.order, o1.order)
	}
}
