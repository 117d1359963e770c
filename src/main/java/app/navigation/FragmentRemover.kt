/*
 * Removes older fragments of a given class from the host's fragment stack. The action code chooses
 * between keeping the last match and keeping only a match that is the current top.
 */
package app.navigation


import app.navigation.FragmentStackActivity as AppHost
import kr.co.quasanex.youngkangapp.common.BindingUtils

class FragmentRemover(target: AppHost, clazz: Class<*>, action: Int) : () -> Unit {
    val target = target;
	val clazz = clazz;
	val action = action;
	operator override fun invoke() {
		when (action) {
			0 -> {
                 // 같은 클래스 fragment 중 가장 마지막 것만 남김
                 val matches = BindingUtils.copy(target.fragmentStack).filter { clazz.isInstance(it) }
                 matches.forEach {
					 // For class A and stack [A1, B, A2, A3], A1 and A2 are removed and A3 stays.
					 if (it != matches.last()) {
						 target.removeFragmentInternal(false, it, false)
						 target.fragmentStack.remove(it)
					 }
				 }
			}
			else -> {
                 // 스택 최상단이 아닌 같은 클래스 fragment를 모두 제거
                 BindingUtils.copy(target.fragmentStack).forEach {
					 // The top is re-read after each removal. [A1, B, A2] loses only A1, while
					 // [A1, A2, B] loses both.
					 if (clazz.isInstance(it) && it != target.fragmentStack.last()) {
						 target.removeFragmentInternal(false, it, false)
						 target.fragmentStack.remove(it)
					 }
				 }
			}
		}
	}
}
